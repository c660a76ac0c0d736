/*
 * Confirmation screen for buying a bag package for one plate at one park. onCreate takes the park,
 * duration, price and plate from the arguments, falling back to the user's stored plate.
 * onCreateView shows these values and hooks up listener classes in this package that write back
 * into the package-private fields. PackageClickListener loads packages whose picker updates
 * duration and price. PlateListOpenListener swaps in a plate list that sets the plate.
 * PayClickListener calls startPayment with the current values.
 */
package com.hikvision.park.bag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.PackageDialog;
import com.hikvision.park.common.third.payment.BagRequestParams;
import com.hikvision.park.common.third.payment.PaymentSession;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 防漏包确认UI.
 */

public class BagOrderCreateFragment extends BaseMvpFragment implements BagPackageContract.BagPackageView {

    private static final Logger logger = Logger.getLogger(BagOrderCreateFragment.class);

    /**
     * Package-private so PackagePickListener can refresh the package text and fee after a pick.
     */
    TextView packageTv;
    TextView feeTv;
    private TextView plateNoTv;
    private TextView plateColorTv;

    /**
     * parkId, duration, price, plateNo and plateColor are package-private because listeners in
     * this package read or overwrite them; startPayment reads whatever they hold when pay is
     * tapped.
     */
    int parkId;
    private String parkName;
    private String parkAddress;
    int duration;
    int price;
    private String[] plateColorNames;
    String plateNo;
    /**
     * Used as an index into plateColorNames, so it must lie within that array's range; it is 0
     * when neither the arguments nor the stored plate supply it.
     */
    int plateColor;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BagPackagePresenter newPresenter() {
        return new BagPackagePresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, which adds the rule item.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // With no arguments every field keeps its default, so parkName stays null and the check
        // below throws.
        if (bundle != null) {
            parkId = bundle.getInt("parking_id");
            parkName = bundle.getString("parking_name");
            parkAddress = bundle.getString("parking_addr");
            duration = bundle.getInt("duration");
            price = bundle.getInt("price");
            plateNo = bundle.getString("plate_no");
            plateColor = bundle.getInt("plate_color");
        }
        // A park name and a non-zero duration and price are required; parkId and the plate are not
        // checked here.
        if (TextUtils.isEmpty(parkName) || duration == 0 || price == 0) {
            throw new RuntimeException("Bag order create argument illegal");
        }
        plateColorNames = getActivity().getResources().getStringArray(R.array.plate_colors_short);
        // A plate passed in the arguments wins; otherwise the user's stored plate is used if it
        // has a number, and if neither exists plateNo stays empty.
        if (TextUtils.isEmpty(plateNo)) {
            PlateInfo plateInfo = GlobalVariables.getInstance(getActivity()).getUserInfo().getPlateInfo();
            if (plateInfo != null && !TextUtils.isEmpty(plateInfo.getPlateNo())) {
                plateNo = plateInfo.getPlateNo();
                plateColor = plateInfo.getPlateColor();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bag_order_create, container, false);

        plateNoTv = (TextView) view.findViewById(R.id.plate_num_tv);
        // Reads the fields rather than the arguments, so when this view is rebuilt after returning
        // from the plate list it shows the plate chosen there.
        plateNoTv.setText(plateNo);
        plateColorTv = (TextView) view.findViewById(R.id.plate_color_tv);
        plateColorTv.setText(plateColorNames[plateColor]);
        // 车牌信息处于可点击状态
        RelativeLayout topPlateInfoLayout = (RelativeLayout) view.findViewById(
                R.id.top_plate_info_layout);
        // 点击打开车牌号列表
        topPlateInfoLayout.setOnClickListener(new PlateListOpenListener(this));

        TextView parkNameTv = (TextView) view.findViewById(R.id.park_name_tv);
        parkNameTv.setText(parkName);
        TextView parkAddrTv = (TextView) view.findViewById(R.id.park_addr_tv);
        parkAddrTv.setText(parkAddress);

        packageTv = (TextView) view.findViewById(R.id.bag_package_tv);
        packageTv.setText(buildFeeText(duration, price));
        packageTv.setClickable(true);
        packageTv.setOnClickListener(new PackageClickListener(this));

        feeTv = (TextView) view.findViewById(R.id.fee_with_rmb_sign_tv);
        // Integer price divided by 100 as a float, so 12000 displays as 120.0 after the sign;
        // PackagePickListener rebuilds this same text and must stay in step with it.
        String feeText = getString(R.string.rmb_sign) + (price / 100f);
        feeTv.setText(feeText);
        Button payBtn = (Button) view.findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(new PayClickListener(this));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.rule, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the rule item is consumed; other items return false so they can be handled
        // elsewhere.
        boolean consumed = false;
        switch (item.getItemId()) {
            case R.id.rule:
                consumed = true;
                Intent intent = new Intent(getActivity(), NoteViewActivity.class);
                // 停车规则/防漏包规则
                intent.putExtra("note_type", 2);
                intent.putExtra("park_id", parkId);
                startActivity(intent);
                break;
            default:
                break;
        }
        return consumed;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.bag_confirm));
    }

    /**
     * Values are copied from the fields at tap time, so earlier package and plate picks are what
     * get paid for; the dialog uses the child fragment manager, tying it to this fragment.
     */
    final void startPayment() {
        PaymentSession.Builder builder = new PaymentSession.Builder(getActivity());
        BagRequestParams paymentParam = new BagRequestParams();
        paymentParam.price = price;
        paymentParam.duration = duration;
        paymentParam.parkId = parkId;
        paymentParam.plateNo = plateNo;
        paymentParam.plateColor = plateColor;
        builder.setPaymentParams(paymentParam);

        builder.setOnGetPaymentResultListener(new PaymentResultListener(this));
        builder.create().showPaymentDialog(getChildFragmentManager(), null);
    }

    @Override
    public void showPackages(List<BasePackage> packages) {
        PackageDialog packageDlg = new PackageDialog(getActivity(), parkId,
                1, getString(R.string.do_bag), packages,
                getChildFragmentManager(), null);
        // The same packages list goes to PackagePickListener, so the position it receives indexes
        // into this list.
        packageDlg.setPickResultListener(new PackagePickListener(this, packages));
        packageDlg.show();
    }

    /**
     * Duration is treated as months. Under 12 it uses the month format; otherwise it shows whole
     * years plus leftover months, so 5 gives 5 months, 24 gives 2 years and 14 gives 1 year 2
     * months. The price goes through fen2yuan and is joined after three spaces.
     */
    final String buildFeeText(int duration, int price) {
        String durationText;
        if (duration < 12) {
            durationText = getString(R.string.month_count_format, duration);
        } else {
            int durationYear = duration / 12;
            int durationMonth = duration % 12;
            if (durationMonth == 0) {
                durationText = getString(R.string.year_count_format, durationYear);
            } else {
                durationText = getString(R.string.year_month_count_format, durationYear, durationMonth);
            }
        }
        String priceText = getString(R.string.yuan, AmountUtils.fen2yuan((long)price));
        return durationText + "   " + priceText;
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
    public void showApiError(String errorMessage) {
        ToastUtils.showShortToast(getActivity(), errorMessage, false);
    }
}
