/*
 * Lets the user pick a package and a plate, then pay for them. The state lives in four
 * package-private fields (plateNo, plateColor, duration, price), and the listener classes write
 * them. onCreateView reads these fields to fill the package and plate texts, and it enables submit
 * only when all four are set. A click on the package row goes to the presenter, and the presenter
 * answers through showPackages with a picker dialog. The plate row swaps in a plate list fragment
 * on the back stack. Submit builds a payment session from the fields.
 */
package com.hikvision.park.bag.universal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import com.hikvision.park.user.platelist.PlateListFragment;

import java.util.List;

public class UniversalBagOrderCreateFragment extends BaseMvpFragment implements UniversalBagOrderCreateContract.View {

    /**
     * Park id passed to both the package dialog and the payment parameters.
     */
    private static final Integer PARK_ID = 0;

    /**
     * Short plate colour labels, indexed by plateColor when the plate text is built.
     */
    private String[] plateColors;

    /** 车牌 */
    String plateNo;

    /** 车牌颜色 */
    Integer plateColor;

    /** 套餐时间单位月 */
    Integer duration;

    /** 套餐金额 */
    Integer price;

    /** 换购套餐TV */
    TextView packageTv;

    /** 提交按钮 */
    Button commitBtn;

    /**
     * BagPackageClickListener casts mPresenter to UniversalBagOrderCreatePresenter, so this must
     * keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public UniversalBagOrderCreatePresenter newPresenter() {
        return new UniversalBagOrderCreatePresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        plateColors =
                getActivity().getResources().getStringArray(R.array.plate_colors_short);
        final Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when plate_color is missing, so a bundle that holds only
        // plate_no yields colour 0, not null.
        if (bundle != null) {
            plateNo = bundle.getString("plate_no");
            plateColor = bundle.getInt("plate_color");
        }
        // 如果没有车牌则尝试从用户信息里获取
        if (TextUtils.isEmpty(plateNo)) {
            final PlateInfo plateInfo = GlobalVariables.getInstance(getActivity()).getUserInfo().getPlateInfo();
            if (plateInfo != null && !TextUtils.isEmpty(plateInfo.getPlateNo())) {
                plateNo = plateInfo.getPlateNo();
                plateColor = plateInfo.getPlateColor();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.fragment_universal_bag_order_create, container, false);
        packageTv = (TextView)view.findViewById(R.id.bag_package_tv);
        // 初始化包月套餐选择
        if (duration == null || price == null) {
            packageTv.setText(null);
        } else {
            packageTv.setText(formatPackageText(duration, price));
        }
        ((RelativeLayout)view.findViewById(R.id.choose_bag_package_rl)).setOnClickListener(new BagPackageClickListener(this));
        // 初始化车牌选择
        final TextView plateTv = (TextView)view.findViewById(R.id.plate_tv);
        // plateColor is used as an index into plateColors, so it must lie within that array's
        // range.
        if (TextUtils.isEmpty(plateNo) || plateColor == null) {
            // 车牌为空则不显示
            plateTv.setText(null);
        } else {
            // 车牌
            plateTv.setText(plateNo + " " + plateColors[plateColor]);
        }
        ((RelativeLayout)view.findViewById(R.id.choose_plate_number_rl)).setOnClickListener(new PlateClickListener(this));

        // 初始化提交按钮
        commitBtn = (Button)view.findViewById(R.id.submit_btn);
        // Submit stays disabled until both a package and a plate are known.
        if (duration == null || price == null || plateNo == null || plateColor == null) {
            // 未选套餐、车牌则不允许提交
            commitBtn.setEnabled(false);
        } else {
            commitBtn.setEnabled(true);
        }
        commitBtn.setOnClickListener(new SubmitClickListener(this));
        return view;
    }

    /**
     * Replaces this fragment in ui_container with a plate list in choose mode and adds the change
     * to the back stack. Back then returns here and rebuilds this view from the fields that
     * PlateResultListener has set.
     */
    final void showPlateList() {
        final FragmentTransaction transaction =
                getActivity().getSupportFragmentManager().beginTransaction();
        final PlateListFragment fragment = new PlateListFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("choose_mode", true);
        fragment.setArguments(bundle);
        fragment.setListener(new PlateResultListener(this));
        transaction.replace(R.id.ui_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the rule entry in the menu.
        menu.clear();
        inflater.inflate(R.menu.rule, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        // The rule item opens a note screen with fixed note type and park id extras; other items
        // are left unconsumed so the caller can handle them.
        switch (item.getItemId()) {
            case R.id.rule:
                final Intent i = new Intent(getActivity(), NoteViewActivity.class);
                i.putExtra("note_type", 2);
                i.putExtra("park_id", 0);
                startActivity(i);
                consumed = true;
                break;
            default:
                break;
        }
        return consumed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, including when the back stack returns here from the plate list.
        setToolBarTitle(getString(R.string.do_bag));
    }

    /**
     * 开始支付
     */
    final void startPayment() {
        final PaymentSession.Builder builder = new PaymentSession.Builder(getActivity());
        final BagRequestParams params = new BagRequestParams();
        params.price = price;
        params.duration = duration;
        params.parkId = PARK_ID;
        params.plateNo = plateNo;
        params.plateColor = plateColor;
        builder.setPaymentParams(params);
        builder.setOnGetPaymentResultListener(new PaymentResultListener(this));
        final PaymentSession paymentSession = builder.create();
        paymentSession.showPaymentDialog(getChildFragmentManager(), null);
    }

    @Override
    public void showPackages(List<BasePackage> packages) {
        final PackageDialog dialog = new PackageDialog(getActivity(),
                PARK_ID, 1,
                getString(R.string.do_bag ),
                packages, getChildFragmentManager(), null);
        dialog.setPickResultListener(new PackageResultListener(this, packages));
        dialog.show();
    }

    /**
     * 格式化套餐时长及金额
     */
    final String formatPackageText(int duration, int price) {
        String text;
        if (duration < 12) {
            text = getString(R.string.month_count_format, duration);
        } else {
            // Whole years; the remainder below is the leftover months.
            int count = duration / 12;
            int months = duration % 12;
            if (months == 0) {
                text = getString(R.string.year_count_format, count);
            } else {
                text = getString(R.string.year_month_count_format, count, months);
            }
        }
        // Three spaces separate the duration text from the amount.
        return text + "   " + getString(R.string.yuan,
                AmountUtils.fen2yuan(Long.valueOf(price)));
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
        // The server's message is shown as is.
        ToastUtils.showShortToast(getActivity(), errorMsg, false);
    }

}
