/*
 * Displays one parking bill: it inflates a data-bound layout, forwards user actions to the
 * presenter, and implements the view callbacks the presenter uses to push record data, pay
 * records, prompts and errors. onCreate relies on mPresenter already holding the presenter built
 * by createPresenter, and it asks for the record before any view exists. Payment runs either
 * through a confirmation prompt or straight through a payment session dialog, and a successful
 * payment reloads the record.
 */
package com.hikvision.park.park;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.api.bean.BillPayRecordInfo;
import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.BillChangePromptDialog;
import com.hikvision.park.common.dialog.LargePicDisplayDialog;
import com.hikvision.park.common.third.payment.BillPayParams;
import com.hikvision.park.common.third.payment.PaymentSession;
import com.hikvision.park.databinding.ParkRecordDetailBinding;
import com.hikvision.park.park.complain.BillComplainActivity;

import java.util.List;

public class ParkRecordDetailFragment extends BaseMvpFragment implements ParkRecordDetailContract.View2 {

    /**
     * Set in onCreateView; every view callback dereferences it, so those callbacks assume the view
     * has been created.
     */
    private ParkRecordDetailBinding binding;
    private LargePicDisplayDialog largePicDialog;
    /**
     * Whether the complaint menu item is shown; it changes only through setComplainState, which
     * rebuilds the menu when the value flips.
     */
    private boolean billComplainEnabled = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ParkRecordDetailPresenter newPresenter() {
        return new ParkRecordDetailPresenter(getActivity());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // unique_id is read as a String and park_id as an Integer; a missing park_id yields null,
        // which reaches the presenter unchanged.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String uniqueId = (String) arguments.get("unique_id");
            Integer parkId = (Integer) arguments.get("park_id");
            ((ParkRecordDetailPresenter) mPresenter).loadRecordDetail(uniqueId, parkId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout
                .fragment_park_record_detail, container, false);
        // Fails fast because every later call goes through binding.
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        // The click on backBtn is handled by the plate-picture listener, which reads a picture
        // path from this view's tag.
        binding.backBtn.setOnClickListener(new PlateClickListener(this));
        // The pay button triggers a refresh, and that refresh pays automatically when the amount
        // is known and unchanged.
        binding.payButton.setOnClickListener(new RefreshClickListener(this));
        binding.payRecordRecyclerView.setLayoutManager
                (new LinearLayoutManager(getActivity()));
        binding.payRecordRecyclerView
                .addItemDecoration(
                        new RecyclerViewDivider(
                                getActivity(), 0, 1, getResources()
                                .getColor(R.color.navigation_divider_line_color)));
        // A blank model with default values fills the layout until the first response, when the
        // presenter supplies its own model through setViewModel.
        ParkRecordDetailViewModel viewModel = new ParkRecordDetailViewModel();
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared each time so the complaint item appears only while billComplainEnabled is true.
        menu.clear();
        if (billComplainEnabled) {
            inflater.inflate(R.menu.bill_complain, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.bill_complain:
                ((ParkRecordDetailPresenter) mPresenter).showComplain();
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Reuses one dialog instance across clicks; the path is parsed as a Uri and turned back into a
     * string before display.
     */
    void showLargePic(String picPath) {
        if (largePicDialog == null) {
            largePicDialog = new LargePicDisplayDialog(getActivity());
        }
        largePicDialog.setPicUriString(Uri.parse(picPath).toString());
        largePicDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.bill_detail));
    }

    @Override
    public void setViewModel(ParkRecordDetailViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    /**
     * Called for the first non-empty record list. Later lists go through notifyPayRecordsChanged
     * instead, after the presenter refills the same list object.
     */
    @Override
    public void showPayRecords(List<BillPayRecordInfo> payRecords) {
        BillPayRecordAdapter adapter = new BillPayRecordAdapter(this,
                getActivity(),
                R.layout.bill_pay_record_list_item_layout,
                payRecords);
        binding.payRecordRecyclerView.setAdapter(adapter);
    }

    @Override
    public void notifyPayRecordsChanged() {
        // Assumes showPayRecords has already set an adapter; the presenter calls this only when
        // its list was already non-empty.
        binding.payRecordRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shown when a refreshed amount differs from the previous one. The dialog receives the new
     * period and amount, and accepting it opens the payment dialog for this record.
     */
    @Override
    public void showChangePrompt(final ParkRecordInfo recordInfo) {
        BillChangePromptDialog dialog = new BillChangePromptDialog();
        Bundle args = new Bundle();
        args.putString("park_total_time", recordInfo.getParkPeriodTime());
        args.putInt("park_fee", recordInfo.getShouldPayLeft());
        dialog.setArguments(args);
        dialog.setChooseResultCallBack(new ChooseResultListener(this, recordInfo));
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Builds a payment session for the remaining amount of this record; its result listener
     * reloads the record once the success dialog is dismissed.
     */
    @Override
    public void showPaymentDialog3(ParkRecordInfo recordInfo) {
        PaymentSession.Builder builder = new PaymentSession.Builder(getActivity());
        BillPayParams params = new BillPayParams();
        params.price = recordInfo.getShouldPayLeft();
        params.uniqueId = recordInfo.getUniqueId();
        params.parkId = recordInfo.getParkId();
        params.busiType = recordInfo.getBusiType();
        builder.setPaymentParams(params);
        builder.setOnGetPaymentResultListener(new PaymentResultListener(this));
        builder.create().showPaymentDialog(getChildFragmentManager(), null);
    }

    @Override
    public void showRefreshFail() {
        ToastUtils.showShortToast(getActivity(),
                getString(R.string.refresh_bill_for_amount_get_fail),
                false);
    }

    @Override
    public void openComplain(Integer parkId, String uniqueId, String parkStartTime) {
        Intent intent = new Intent(getActivity(), BillComplainActivity.class);
        Bundle args = new Bundle();
        args.putInt("park_id", parkId);
        args.putString("unique_id", uniqueId);
        args.putString("start_time", parkStartTime);
        intent.putExtra("bill_complain_bundle", args);
        startActivity(intent);
    }

    @Override
    public void setComplainState(boolean isAvailable) {
        // Skipping unchanged values avoids rebuilding the menu on every poll response.
        if (billComplainEnabled == isAvailable) {
            return;
        }

        billComplainEnabled = isAvailable;
        // Makes the activity call onCreateOptionsMenu again, which reads the new flag.
        getActivity().supportInvalidateOptionsMenu();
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
    public void showApiError(String errorInfo) {
        ToastUtils.showShortToast(getActivity(), errorInfo, false);
    }
}
