/*
 * Shows one booking order's details and the actions that follow from it. In onCreate the order
 * number from the arguments goes to BookDetailPresenter. The presenter later pushes a
 * BookDetailViewModel through showDetail, and the book button reaches the presenter again through
 * BookDetailClickListener. Cancel previews and package pickers open dialogs with listeners built
 * from this fragment. The remaining methods turn presenter results and errors into toasts or the
 * loading dialog.
 */
package com.hikvision.park.user.book;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.BookOrderCancelPreviewDialog;
import com.hikvision.park.common.dialog.PackageDialog;
import com.hikvision.park.databinding.FragmentBookOrderDetailBinding;

import java.util.List;

public class BookDetailFragment extends BaseMvpFragment implements BookDetailContract.BookDetailView {

    private FragmentBookOrderDetailBinding binding;
    private String orderNo;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BookDetailPresenter newPresenter() {
        return new BookDetailPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The arguments are set by BookDetailActivity, so the presenter has the order number
        // before any view is built.
        orderNo = getArguments().getString("order_no");
        ((BookDetailPresenter) mPresenter).setOrderNo(orderNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_book_order_detail, container, false);
        // DataBindingUtil.inflate returns null when the layout is not a data-binding layout, so
        // this fails at once instead of on the first binding access.
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        binding.bookButton.setOnClickListener(new BookDetailClickListener(this));
        // An empty model keeps the bindings valid until showDetail supplies the loaded one.
        binding.setViewModel(new BookDetailViewModel());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.book_order_detail));
        super.onResume();
    }

    @Override
    public void showDetail(BookDetailViewModel viewModel) {
        // parkingNameView is also filled by hand from the model's parkingName value, alongside the
        // binding.
        binding.setViewModel(viewModel);
        binding.parkingNameView.setMText(viewModel.parkingName.get());
    }

    @Override
    public void showCancelPreview(BookOrderInfo bookOrderInfo) {
        BookOrderCancelPreviewDialog cancelPreviewDialog = new BookOrderCancelPreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("start_time", bookOrderInfo.getStartTime());
        bundle.putString("cancel_time", bookOrderInfo.getCancelTime());
        bundle.putInt("refundable_deposit", bookOrderInfo.getRefundableDeposit());
        // The deducted fee is the price minus the refundable deposit: a price of 1000 with a
        // deposit of 800 gives 200.
        bundle.putInt("deduct_fee",
                bookOrderInfo.getPrice() - bookOrderInfo.getRefundableDeposit());
        cancelPreviewDialog.setArguments(bundle);
        // The choice listener receives this fragment and the checked order, so it can act on the
        // chosen result.
        cancelPreviewDialog.setChooseResultCallBack(new CancelChooseListener(this, bookOrderInfo));
        cancelPreviewDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showPackagePicker(BookOrderInfo bookOrderInfo, List<BasePackage> list) {
        // The dialog gets the order's park id, the fetched package list and the child fragment
        // manager. The pick result goes to PackagePickListener with the same order and list.
        PackageDialog packageDialog = new PackageDialog(getActivity(), bookOrderInfo.getParkId(),
                2, getString(R.string.book_parking_space), list, getChildFragmentManager(), null);
        packageDialog.setPickResultListener(new PackagePickListener(this, bookOrderInfo, list));
        packageDialog.show();
    }

    /**
     * Puts the park id, name and address from the order and the duration and price from the chosen
     * package into one bundle. The bundle is stored under book_order_create_bundle for
     * BookOrderCreateActivity, and these keys must match what that activity reads.
     */
    void openCreateOrder(BookOrderInfo bookOrderInfo, BasePackage pkg) {
        Intent intent = new Intent(getActivity(), BookOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parking_id", bookOrderInfo.getParkId());
        bundle.putString("parking_name", bookOrderInfo.getParkingName());
        bundle.putString("parking_addr", bookOrderInfo.getParkingAddr());
        bundle.putInt("duration", pkg.getDuration());
        bundle.putInt("price", pkg.getPrice());
        intent.putExtra("book_order_create_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showCannotCancel() {
        ToastUtils.showShortToast(getActivity(), R.string.book_order_can_not_be_canceled, false);
    }

    @Override
    public void showCancelDone() {
        ToastUtils.showShortToast(getActivity(), R.string.book_order_canceled, true);
    }

    @Override
    public void showPlateRequired() {
        ToastUtils.showShortToast(getActivity(), R.string.bind_plate_first, false);
    }

    @Override
    public void showLoading() {
        // Shows the loading dialog with empty text; the hide call below is the only counterpart.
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
    public void showApiError(String hint) {
        ToastUtils.showShortToast(getActivity(), hint, false);
    }
}
