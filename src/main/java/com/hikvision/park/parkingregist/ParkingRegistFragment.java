/*
 * Collects a berth number and a plate for parking registration and shows each outcome the
 * presenter reports. The plate starts as the logged-in user's plate and can be swapped through the
 * plate list. It is kept in plateNo and plateColor, which the helper listeners read along with
 * berthNumberEdit and mPresenter. The register button opens a confirm dialog, confirming sends the
 * first request, and a conflict or reuse answer opens a second dialog whose confirmation resends
 * with another result type. Success, or dismissing the manual-verification tip, finishes the
 * activity.
 */
package com.hikvision.park.parkingregist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.BerthNumberEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.user.platelist.PlateListFragment;

/**
 * 车辆登记
 */
public class ParkingRegistFragment extends BaseMvpFragment<ParkingRegistContract.ParkingRegistView, ParkingRegistPresenter>
        implements PlateListFragment.PlateSelectListener, ParkingRegistContract.ParkingRegistView {

    private TextView plateNumberView;
    /**
     * Package-private so RegisterConfirmListener can read the typed berth number at the moment the
     * user confirms.
     */
    BerthNumberEditText berthNumberEdit;

    /**
     * Current plate number and color index, read by the confirm listeners each time they send a
     * request.
     */
    String plateNo;
    int plateColor;

    /**
     * Short color names indexed by plateColor, loaded in onCreate before any view reads them.
     */
    private String[] plateColorNames;


    @Override
    public ParkingRegistPresenter createPresenter() {
        return new ParkingRegistPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取车牌，默认为登录用户车牌
        plateColorNames = getActivity().getResources().getStringArray(R.array.plate_colors_short);
        // Chains through the global user info, so that object must exist here; only its plate info
        // may be null.
        PlateInfo plateInfo = GlobalVariables.getInstance(getActivity()).getUserInfo().getPlateInfo();

        // Without a plate number the fields keep their defaults, so plateColor stays 0.
        if (plateInfo != null && !TextUtils.isEmpty(plateInfo.getPlateNo())) {
            plateNo = plateInfo.getPlateNo();
            plateColor = plateInfo.getPlateColor();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_parking_regist, container, false);
        plateNumberView = (TextView) contentView.findViewById(R.id.opertion_plate_number);
        // Shows the number and the short color name, e.g. color index 1 picks the second entry of
        // plateColorNames; the index must lie inside that array.
        plateNumberView.setText(plateNo + " " + plateColorNames[plateColor]);
        berthNumberEdit = (BerthNumberEditText) contentView.findViewById(R.id.input_berth_number_et);

        Button registerButton = (Button) contentView.findViewById(R.id.enter_car);
        // 设置输入监听器
        berthNumberEdit.addTextChangedListener(new BerthInputWatcher(this, registerButton));
        // 设置登记按钮点击监听器
        registerButton.setOnClickListener(new RegisterClickListener(this));
        // 设置更多车牌监听器
        Button morePlateButton = (Button) contentView.findViewById(R.id.more_plate_btn);
        // The plate list opened from here calls back into this fragment through onPlateSelected.
        morePlateButton.setOnClickListener(new MorePlateClickListener(this));
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.vehcile_regist));
    }

    /**
     * 车牌选中回调
     *
     * @param plateNo    车牌号码
     * @param plateColor 车牌颜色
     */
    @Override
    public void onPlateSelected(String plateNo, Integer plateColor) {
        // The boxed color is unboxed here, so a null color throws. If the list's replace tore this
        // view down, the updated fields still carry the choice into the rebuilt view.
        this.plateNo = plateNo;
        this.plateColor = plateColor;
        // 更新车牌展示
        plateNumberView.setText(this.plateNo + " " + plateColorNames[this.plateColor]);
    }

    /**
     * 停车登记成功
     */
    @Override
    public void onRegisterSuccess() {
        ToastUtils.showShortToast(getActivity(), getString(R.string.regist_parking_success), true);
        // Finishing the activity closes the whole registration flow once the toast is shown.
        getActivity().finish();
    }

    /**
     * 车牌车位冲突回调
     *
     * @param berthNumber
     */
    @Override
    public void onPlateConflict(String berthNumber) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setButtonText(getString(R.string.to_modify), getString(R.string.confirm));
        confirmDialog.setContent(getString(R.string.confirm_berth_num_format, berthNumber));
        // Confirming resends this berth with the current plate as result type 1; cancelling sends
        // nothing.
        confirmDialog.setChooseResultCallBack(new PlateConflictListener(this, berthNumber));
        confirmDialog.show(getChildFragmentManager(), null);
    }

    /**
     * 车牌车位复用回调
     *
     * @param berthNumber
     */
    @Override
    public void onPlateReuse(String berthNumber) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setButtonText(getString(R.string.to_modify), getString(R.string.confirm));
        confirmDialog.setContent(getString(R.string.confirm_berth_num_format, berthNumber));
        // Same dialog as the conflict case, but confirming resends with result type 2.
        confirmDialog.setChooseResultCallBack(new PlateReuseListener(this, berthNumber));
        confirmDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onManualVerification() {
        TipDialog dialog = new TipDialog();
        Bundle args = new Bundle();
        // The tip text reaches the dialog through its arguments bundle under the key tip_content.
        args.putString("tip_content", getString(R.string.manual_verification_tip));
        dialog.setArguments(args);
        // Dismissing the tip finishes the activity.
        dialog.setOnDialogDismissListener(new TipDismissListener(this));
        dialog.show(getChildFragmentManager(), null);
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
    public void showApiError(String errorMsg) {
        ToastUtils.showShortToast(getActivity(), errorMsg, false);
    }

    final void showRegisterConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog();
        // The dialog repeats the trimmed berth number, the same trimmed text
        // RegisterConfirmListener sends when the user confirms.
        dialog.setContent(getString(R.string.register_berth_hint, berthNumberEdit.getText().toString
                ().trim()));
        dialog.setChooseResultCallBack(new RegisterConfirmListener(this));
        dialog.show(getChildFragmentManager(), null);
    }
}
