/*
 * City list tab of the offline-map manager, acting as the view for OfflineMapCityListPresenter. On
 * each resume it asks the presenter to load the city list and locate the device. Results come back
 * through the contract methods, which fill the RecyclerView, update the current-city label, or
 * show dialogs and toasts. Small listener classes route row taps, the current-city label and
 * dialog answers back to the presenter through mPresenter. cityCallback lets a confirmed download
 * refresh the download manager tab.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.MyTrackView;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderDecoration;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.bean.OfflineMapInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.setting.offlinemap.OfflineMapCityCallback;

import java.util.ArrayList;

/**
 * 城市列表界面
 */
public class OfflineMapCityListFragment extends BaseMvpFragment implements
        OfflineMapCityListContract.CityListView {

    private TextView currCityView;
    /**
     * Package-visible so listeners in this package can reach the list.
     */
    RecyclerView recyclerView;
    /**
     * Set by the manager fragment before this page is shown; it stays null if never set, and the
     * confirm listeners check for that.
     */
    OfflineMapCityCallback cityCallback;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the presenter with the host activity as context, so the fragment must be attached.
     */
    public OfflineMapCityListPresenter newPresenter() {
        return new OfflineMapCityListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_map_city_list,
                container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2,
                        getResources().getColor(R.color.navigation_divider_line_color)));
        currCityView = (TextView) view.findViewById(R.id.curr_city_tv);
        currCityView.setOnClickListener(new CurrCityClickListener(this));
        MyTrackView trackView = (MyTrackView) view.findViewById(R.id.track_view);
        trackView.setTrackListener(new LetterTrackListener(this));
        return view;
    }

    @Override
    public void onResume() {
        // This runs on every resume: loadCityList returns at once when cities are already cached,
        // while locateCity starts a new lookup each time.
        super.onResume();
        ((OfflineMapCityListPresenter) mPresenter).loadCityList();
        ((OfflineMapCityListPresenter) mPresenter).locateCity();
    }

    /**
     * A fresh adapter is created on each call, and the sticky header decoration uses that same
     * adapter, so headers follow its header ids.
     */
    @Override
    public void showCityList(ArrayList<OfflineMapInfo> cityList) {
        // 11: data-binding variable id
        OfflineMapCityListAdapter adapter = new OfflineMapCityListAdapter(cityList,
                R.layout.item_city, R.layout.header_city_first_letter,
                11);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        // Row taps reach the presenter as positions in cityList through this listener.
        adapter.setOnItemClickListener(new CityItemClickListener(this));
    }

    @Override
    public void showDownloadConfirm(OfflineMapInfo mapInfo) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        String tipTemplate = getString(R.string.offlinemap_download_tip_str);
        // The template takes the city name, then the formatted map size, in that order.
        String tip = String.format(tipTemplate, mapInfo.getCityName(), mapInfo.getMapSizeUnitStr());
        confirmDialog.setContent(tip);
        confirmDialog.setChooseResultCallBack(
                new DownloadConfirmListener(this, mapInfo));
        // The child fragment manager ties the dialog to this fragment; DownloadConfirmListener
        // starts the download only on a true answer.
        confirmDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showDownloadingTip() {
        ToastUtils.showShortToast(getActivity(), R.string.city_offline_map_downloading,
                false);
    }

    @Override
    public void showAlreadyDownloaded() {
        ToastUtils.showShortToast(getContext(), R.string.city_offline_map_has_downloaded,
                false);
    }

    @Override
    public void showRedownloadConfirm(OfflineMapInfo mapInfo) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        String tip = String.format(getString(R.string.if_need_redownload_for_failed),
                mapInfo.getCityName());
        confirmDialog.setContent(tip);
        confirmDialog.setChooseResultCallBack(new RedownloadConfirmListener(this, mapInfo));
        // A true answer restarts the download through RedownloadConfirmListener.
        confirmDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showCurrentCity(String city) {
        // Location results can arrive after a delayed retry, when the fragment may be detached;
        // isAdded guards both getString and the label.
        if (isAdded()) {
            String currCity = String.format(getString(R.string.curr_city), city);
            currCityView.setText(currCity);
        }
    }

    @Override
    public void showLocateFailed() {
        if (isAdded()) {
            currCityView.setText(R.string.locate_fail);
        }
    }

    @Override
    public void showCurrCityNoMap() {
        ToastUtils.showShortToast(getActivity(), R.string.curr_city_no_offline_map, false);
    }

    @Override
    public void showCityListFailed() {
        ToastUtils.showShortToast(getActivity(), R.string.offline_city_list_get_fail,
                false);
    }

    public void setCityCallback(OfflineMapCityCallback cityCallback) {
        this.cityCallback = cityCallback;
    }

    @Override
    public void showLoading() {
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

    @Override
    public void showApiError(String msg) {
        // Shows the API message as given, without a string resource.
        ToastUtils.showShortToast(getActivity(), msg, false);
    }

}
