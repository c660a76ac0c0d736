/*
 * Builds the settings menu and acts as the view for SettingPresenter. Each button gets a listener
 * that holds this fragment and uses its package-visible fields. Those listeners create the cached
 * sub-pages and the logout dialog on first use and reuse them afterwards. Presenter results come
 * back through the SettingView callbacks: a version check ends in a toast or an update dialog.
 * Logout ends in a toast, a disabled button and finishing the activity.
 */
package com.hikvision.park.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.setting.about.AboutFragment;
import com.hikvision.park.setting.account.AccountFragment;
import com.hikvision.park.setting.offlinemap.OfflineMapMainFragment;

/**
 * 设置Fragment
 * @attention 无
 */
public class SettingFragment extends BaseMvpFragment implements SettingContract.SettingView {

    /**
     * Package-visible so the click listeners can create these on the first tap and reuse them;
     * each is null until then.
     */
    ConfirmDialog logoutDialog;
    OfflineMapMainFragment offlineMapFragment;
    AccountFragment accountFragment;
    AboutFragment aboutFragment;

    /**
     * Found in onCreateView and hidden again on every resume.
     */
    private LinearLayout debugSettingLayout;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to a factory that returns a SettingPresenter, the type the listeners cast
        // mPresenter back to.
        return createSettingPresenter();
    }

    public SettingPresenter createSettingPresenter() {
        return new SettingPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // 账号管理
        Button accountSettingButton = (Button) view.findViewById(R.id.account_setting_btn);
        accountSettingButton.setOnClickListener(new AccountClickListener(this));

        // 离线地图
        Button offlineMapButton = (Button) view.findViewById(R.id.offline_map_btn);
        offlineMapButton.setOnClickListener(new OfflineMapClickListener(this));

        // 版本更新
        Button versionUpdateButton = (Button) view.findViewById(R.id.version_update_btn);
        versionUpdateButton.setOnClickListener(new VersionUpdateClickListener(this));

        Button aboutButton = (Button) view.findViewById(R.id.about_btn);
        aboutButton.setOnClickListener(new AboutClickListener(this));

        debugSettingLayout = (LinearLayout) view.findViewById(R.id.debug_setting_ll);
        Button debugButton = (Button) view.findViewById(R.id.debug_setting_btn);
        debugButton.setOnClickListener(new DebugSettingClickListener(this));

        Button logoutButton = (Button) view.findViewById(R.id.logout_btn);
        logoutButton.setOnClickListener(new LogoutClickListener(this, logoutButton));
        // Enabled only if a user is logged in when the view is built. LogoutResultListener and
        // showLogoutSuccess disable it again.
        logoutButton.setEnabled(mGlobalApplication.isLoggedIn());
        return view;
    }

    @Override
    public void onResume() {
        // The about pages set their own toolbar title in onResume, so this restores the settings
        // title when Back returns here.
        setToolBarTitle(getString(R.string.setting));
        // Hidden on every resume, so the debug section starts hidden whenever this screen comes
        // back into view.
        debugSettingLayout.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public void showLatestVersion() {
        ToastUtils.showShortToast(getActivity(), R.string.version_is_latest, true);
    }

    @Override
    public void showUpdateDialog(AppUpdateInfo updateInfo) {
        // A new dialog is built for each call. The update info reaches the dialog in its arguments
        // under the key update_info, and the same object goes to UpgradeResultListener for the
        // download.
        AppUpdateDialog updateDialog = new AppUpdateDialog();
        Bundle bundle = new Bundle();
        // 传递版本更新信息到对话框
        bundle.putSerializable("update_info", updateInfo);
        updateDialog.setArguments(bundle);
        // 设置选择监听事件
        updateDialog.setChooseResultCallBack(new UpgradeResultListener(this, updateInfo));
        // 展示对话框
        updateDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Builds the downloaded package's file name from the app name, an underscore, the server's
     * version name and .apk. For example, name Park with version 2.1.0 gives Park_2.1.0.apk.
     * UpgradeResultListener passes this name to the upgrade service.
     */
    final String getApkFileName(AppUpdateInfo updateInfo) {
        return getString(com.cloud.api.R.string.app_name)
                +"_"+ updateInfo.getVersionName()+".apk";
    }

    @Override
    public void showLogoutSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.has_logged_out, true);
        // The button is not kept in a field, so it is found through the fragment's current view.
        Button logoutButton = (Button) getView().findViewById(R.id.logout_btn);
        logoutButton.setEnabled(false);
        // Finishing the activity leaves settings entirely after logout instead of returning to the
        // menu.
        getActivity().finish();
    }



    @Override
    public void showLoading() {
        // Shows the loading dialog with no message while the version check runs; checkUpdate calls
        // this before subscribing.
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    /**
     * Server error text is shown as given, with no local string lookup.
     */
    @Override
    public void showApiError(String msg) {
        ToastUtils.showShortToast(getActivity(), msg, false);
    }
}
