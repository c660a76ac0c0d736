/*
 * Shows the booking confirmation for one parking lot and drives the order from plate choice
 * through payment. The arguments supply the lot, the chosen duration and price, and optionally a
 * plate. Separate listener classes in this package rewrite those package-private fields when a
 * package or plate is picked, and the pay button reads them again to build the payment request.
 * Tapping the package line asks the presenter for packages, which come back through showPackages
 * into a dialog. Paying opens a PaymentSession whose results PaymentResultListener handles.
 */
package com.hikvision.park.book;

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
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.PackageDialog;
import com.hikvision.park.common.third.payment.BookRequestParams;
import com.hikvision.park.common.third.payment.PaymentSession;

import java.util.List;

import org.apache.log4j.Logger;

public class BookOrderCreateFragment extends BaseMvpFragment
        implements BookOrderCreateContract.BookOrderCreateView {

    private static final Logger logger = Logger.getLogger(BookOrderCreateFragment.class);

    /**
     * Package-private so the listener classes in this package can read these values; duration and
     * price are overwritten when a package is picked.
     */
    int parkingId;
    private String parkingName;
    private String parkingAddr;
    /**
     * duration is in minutes: formatPackageText multiplies it by 60 for a seconds-based formatter.
     * price is in hundredths of the displayed amount and is divided by 100 for the fee text.
     */
    int duration;
    int price;
    TextView packageTv;
    TextView feeTv;

    private TextView plateNoTv;
    private TextView plateColorTv;
    /**
     * Set from the arguments, from the user's stored plate, or by PlateChooseResultListener.
     * plateColor is used as an index into plateColorNames.
     */
    String plateNo;
    int plateColor;
    private String[] plateColorNames;

    public BookOrderCreateFragment() {
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter. PackageClickListener casts mPresenter to
        // BookOrderCreatePresenter, so the presenter created here must be of that type.
        return newPresenter();
    }

    @SuppressWarnings("WeakerAccess")
    public BookOrderCreatePresenter newPresenter() {
        return new BookOrderCreatePresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so a missing duration or price is caught by
        // the check below, while a missing parking_id silently stays 0.
        if (bundle != null) {
            parkingId = bundle.getInt("parking_id");
            parkingName = bundle.getString("parking_name");
            parkingAddr = bundle.getString("parking_addr");
            duration = bundle.getInt("duration");
            price = bundle.getInt("price");
            plateNo = bundle.getString("plate_no");
            plateColor = bundle.getInt("plate_color");
        }

        if (TextUtils.isEmpty(parkingName) || 0 == duration || 0 == price) {
            throw new RuntimeException("Book order create argument illegal");
        }

        plateColorNames = getActivity().getResources()
                .getStringArray(R.array.plate_colors_short);
        // With no plate in the arguments, this falls back to the plate stored in the user info. If
        // that plate is absent or empty, plateNo stays empty and plateColor keeps its argument
        // value, 0 when none was given.
        if (TextUtils.isEmpty(plateNo)) {
            PlateInfo plateInfo = GlobalVariables.getInstance(getActivity()).getUserInfo().getPlateInfo();
            if (plateInfo != null && !TextUtils.isEmpty(plateInfo.getPlateNo())) {
                this.plateNo = plateInfo.getPlateNo();
                this.plateColor = plateInfo.getPlateColor();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_order_create, container, false);

        plateNoTv = (TextView) view.findViewById(R.id.plate_num_tv);
        // onCreateView runs again when the plate list is popped off the back stack, so these texts
        // then show any plate chosen there. plateColor must be a valid index into plateColorNames.
        plateNoTv.setText(plateNo);
        plateColorTv = (TextView) view.findViewById(R.id.plate_color_tv);
        plateColorTv.setText(plateColorNames[plateColor]);
        RelativeLayout plateChooseBtn = (RelativeLayout) view.findViewById(R.id.top_plate_info_layout);
        plateChooseBtn.setOnClickListener(new PlateChooseClickListener(this));

        // 停车场信息
        TextView parkingNameTv = (TextView) view.findViewById(R.id.park_name_tv);
        parkingNameTv.setText(parkingName);
        TextView parkingAddrTv = (TextView) view.findViewById(R.id.park_addr_tv);
        parkingAddrTv.setText(parkingAddr);

        packageTv = (TextView) view.findViewById(R.id.book_package_tv);
        // Example: duration 60 and price 500 give the text for 3600 seconds, then three spaces,
        // then the yuan string built from 500.
        String packageText = formatPackageText(duration, price);
        packageTv.setText(packageText);
        packageTv.setClickable(true);
        packageTv.setOnClickListener(new PackageClickListener(this));

        feeTv = (TextView) view.findViewById(R.id.fee_with_rmb_sign_tv);
        // Float division: price 1500 shows as 15.0 after the currency sign.
        String feeText = getString(R.string.rmb_sign) + (price / 100F);
        feeTv.setText(feeText);
        Button pay = (Button) view.findViewById(R.id.pay_btn);
        pay.setOnClickListener(new PayClickListener(this));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the activity or other fragments so only the rule entry shows.
        menu.clear();
        inflater.inflate(R.menu.rule, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the rule item, leaving any other item to the host.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.rule:
                // Opens the note screen for this parking lot, passing the lot id under park_id.
                Intent intent = new Intent(getActivity(), NoteViewActivity.class);
                intent.putExtra("note_type", 1);
                intent.putExtra("park_id", parkingId);
                startActivity(intent);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the title comes back when the fragment returns from the plate
        // list that replaced it.
        setToolBarTitle(getString(R.string.book_confirm));
    }

    /**
     * 显示支付框
     */
    final void showPaymentDialog2() {

        // Copies the field values at click time, so the package and plate picked most recently are
        // the ones paid for.
        PaymentSession.Builder builder = new PaymentSession.Builder(getActivity());
        BookRequestParams bookRequestParams = new BookRequestParams();
        bookRequestParams.price = this.price;
        bookRequestParams.duration = this.duration;
        bookRequestParams.parkId = this.parkingId;
        bookRequestParams.plateNo = this.plateNo;
        bookRequestParams.plateColor = this.plateColor;
        builder.setPaymentParams(bookRequestParams);
        builder.setOnGetPaymentResultListener(new PaymentResultListener(this));
        PaymentSession paymentSession = builder.create();
        // Results arrive through PaymentResultListener, which shows either a toast or a success
        // dialog.
        paymentSession.showPaymentDialog(getChildFragmentManager(), null);
    }

    @Override
    public void showPackages(List<BasePackage> packages) {
        // Builds the dialog from the freshly loaded list. The same list goes to
        // PackagePickListener so that a picked position maps back to its package.
        PackageDialog dialog = new PackageDialog(getActivity(), parkingId, 2,
                getString(R.string.book_parking_space), packages, getChildFragmentManager(), null);
        dialog.setPickResultListener(new PackagePickListener(this, packages));
        dialog.show();
    }

    /**
     * Shared with PackagePickListener, so the package line reads the same after the first display
     * and after a new pick.
     */
    final String formatPackageText(int duration, int price) {
        return TimeTransUtils.transSecondsToHm(getResources(), duration * 60)
                + "   " + getString(R.string.yuan, AmountUtils.fen2yuan((long) price));
    }

    @Override
    public void showLoading() {
        // BookOrderCreatePresenter calls this before it requests packages.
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
        ToastUtils.showShortToast(getActivity(), msg, false);
    }
}
