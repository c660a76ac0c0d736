/*
 * Displays the user's booking orders in three tabs: to be parked, finished and refund. Each tab
 * has its own RecyclerView. A show method builds an adapter chain around the list it is given, and
 * the matching refresh method only notifies that chain after the caller has changed the same list
 * in place. Each chain ends in a load-more footer with its own listener, and the no-more methods
 * relabel that footer. Cancel previews, package pickers, tab selection and toasts complete the
 * view contract.
 */
package com.hikvision.park.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.BookOrderCancelPreviewDialog;
import com.hikvision.park.common.dialog.PackageDialog;

import java.util.List;

/**
 * 用户预约订单列表
 *
 */
public class UserBookOrderListFragment extends BaseMvpFragment
        implements BookOrderListContract.BookOrderListView {

    /**
     * One RecyclerView per tab, all found in onCreateView from the same inflated layout.
     */
    RecyclerView usableList;
    RecyclerView finishedList;
    RecyclerView refundList;

    /**
     * Footer views are created by the show methods, and the matching no-more method relabels them.
     * Each no-more method therefore must run after its show method, or it finds a null view.
     */
    private View finishedLoadMoreView;
    private View usableLoadMoreView;
    private View refundLoadMoreView;
    private TabLayout tabLayout;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BookOrderListPresenter newPresenter() {
        return new BookOrderListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_book_order_list, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.to_be_parked));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.finished));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.refund));
        // Tabs are added in the order to be parked, finished, refund. The select methods depend on
        // this order through indexes 0, 1 and 2.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        usableList = (RecyclerView) view.findViewById(R.id.usable_list_recycler_view);
        finishedList = (RecyclerView) view.findViewById(R.id.finished_list_recycler_view);
        refundList = (RecyclerView) view.findViewById(R.id.refund_list_recycler_view);
        return view;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.book_order));
        super.onResume();
    }

    @Override
    public void showUsableList(List<BookOrderInfo> orderInfos) {
        // The layout manager, divider and adapter are set each time the list is shown, not in
        // onCreateView.
        usableList.setLayoutManager(new LinearLayoutManager(getActivity()));
        usableList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        // The adapter wraps the very list object passed in, so refreshUsableList shows new data
        // only when that same list was changed.
        com.zhy.adapter.recyclerview.CommonAdapter mAdapter = new ActiveBookAdapter(this,
                getActivity(),
                R.layout.book_order_list_item_layout, orderInfos);
        mAdapter.setOnItemClickListener(adapterListener);
        // EmptyWrapper shows empty_view with the no-booking tip when the list has no items.
        // LoadMoreWrapper then adds the load_more footer around it.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(mAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, usableList, false);
        TextView emptyTipTextView = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTextView.setText(R.string.no_relative_book_order);
        headerAndFooterWrapper.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAndFooterWrapper);
        // The footer is inflated without a parent so the wrapper can attach it. The field keeps it
        // so showUsableNoMore can reach it.
        usableLoadMoreView = LayoutInflater.from(getActivity())
                .inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(usableLoadMoreView);
        // Each tab has its own load-more listener class: RefreshListener here, RetryListener for
        // the finished tab and LoadMoreListener for the refund tab.
        loadMoreWrapper.setOnLoadMoreListener(new RefreshListener(this));
        usableList.setAdapter(loadMoreWrapper);
    }

    @Override
    public void refreshUsableList() {
        // Notifies the outer LoadMoreWrapper, because that is the adapter set on the list.
        usableList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showUsableNoMore() {
        // Only the footer's text changes to no_more; the footer itself stays in the list.
        TextView loadingTips = (TextView)
                usableLoadMoreView.findViewById(R.id.load_more_tv);
        loadingTips.setText(R.string.no_more);
    }

    @Override
    public void showFinishedList(List<BookOrderInfo> orderInfos) {
        finishedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        finishedList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        // Same chain as the usable list but built on FinishedBookAdapter, with the same item
        // layout and empty tip.
        com.zhy.adapter.recyclerview.CommonAdapter mAdapter = new FinishedBookAdapter(this,
                getActivity(),
                R.layout.book_order_list_item_layout, orderInfos);
        mAdapter.setOnItemClickListener(adapterListener);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(mAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, finishedList, false);
        TextView emptyTipTextView = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTextView.setText(R.string.no_relative_book_order);
        headerAndFooterWrapper.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAndFooterWrapper);
        finishedLoadMoreView = LayoutInflater.from(getActivity())
                .inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(finishedLoadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new RetryListener(this));
        finishedList.setAdapter(loadMoreWrapper);
    }

    @Override
    public void refreshFinishedList() {
        finishedList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showFinishedNoMore() {
        TextView loadingTips = (TextView)
                finishedLoadMoreView.findViewById(R.id.load_more_tv);
        loadingTips.setText(R.string.no_more);
    }

    @Override
    public void showRefundList(List<BookOrderInfo> orderInfos) {
        refundList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refundList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        // The refund tab uses RefundBookAdapter, and its load-more footer feeds LoadMoreListener.
        com.zhy.adapter.recyclerview.CommonAdapter mAdapter = new RefundBookAdapter(this,
                getActivity(),
                R.layout.book_order_list_item_layout, orderInfos);
        mAdapter.setOnItemClickListener(adapterListener);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(mAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, refundList, false);
        TextView emptyTipTextView = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTextView.setText(R.string.no_relative_book_order);
        headerAndFooterWrapper.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAndFooterWrapper);
        refundLoadMoreView = LayoutInflater.from(getActivity())
                .inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(refundLoadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreListener(this));
        refundList.setAdapter(loadMoreWrapper);
    }

    @Override
    public void refreshRefundList() {
        refundList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showRefundNoMore() {
        // Depends on refundLoadMoreView, which only showRefundList creates.
        TextView loadingTips = (TextView)
                refundLoadMoreView.findViewById(R.id.load_more_tv);
        loadingTips.setText(R.string.no_more);
    }

    @Override
    public void showCancelPreview(BookOrderInfo bookOrderInfo) {
        BookOrderCancelPreviewDialog cancelPreviewDialog = new BookOrderCancelPreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("start_time", bookOrderInfo.getStartTime());
        bundle.putString("cancel_time", bookOrderInfo.getCancelTime());
        bundle.putInt("refundable_deposit", bookOrderInfo.getRefundableDeposit());
        // Same fee split as the detail screen: a price of 1200 with a deposit of 1000 gives a
        // deduct_fee of 200.
        bundle.putInt("deduct_fee",
                bookOrderInfo.getPrice() - bookOrderInfo.getRefundableDeposit());
        cancelPreviewDialog.setArguments(bundle);
        // CancelChooseListener2 receives this fragment and the checked order.
        cancelPreviewDialog.setChooseResultCallBack(new CancelChooseListener2(this, bookOrderInfo));
        cancelPreviewDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showPackagePicker(BookOrderInfo bookOrderInfo, List<BasePackage> list) {
        PackageDialog packageDialog = new PackageDialog(getActivity(), bookOrderInfo.getParkId(),
                2, getString(R.string.book_parking_space), list, getChildFragmentManager(), null);
        // Same picker arguments as the detail screen, but the pick result goes to
        // OrderPackagePickListener with the order and package list.
        packageDialog.setPickResultListener(new OrderPackagePickListener(this, bookOrderInfo, list));
        packageDialog.show();
    }

    /**
     * Builds the same book_order_create_bundle as the detail screen, from the order's park fields
     * and the chosen package's duration and price.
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
    public void showCancelled() {
        ToastUtils.showShortToast(getActivity(), R.string.book_order_canceled, true);
    }

    @Override
    public void selectToBeParkedTab() {
        // Index 0 is the first tab added in onCreateView; getTabAt returns null before the tabs
        // exist, so this needs the view to be created.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void selectFinishedTab() {
        tabLayout.getTabAt(1).select();
    }

    @Override
    public void selectRefundTab() {
        tabLayout.getTabAt(2).select();
    }

    @Override
    public void showBindPlateFirst() {
        ToastUtils.showShortToast(getActivity(), R.string.bind_plate_first, false);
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
    public void showApiError(String hint) {
        ToastUtils.showShortToast(getActivity(), hint, false);
    }

    /**
     * These listener fields are set when the fragment is constructed, each holding this fragment,
     * so they exist before any adapter is built.
     */
    View.OnClickListener tabListener = new RebookClickListener(this);

    View.OnClickListener pageListener = new CancelClickListener(this);

    /**
     * The same item click listener is set on all three list adapters.
     */
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener adapterListener = new BookItemClickListener(this);
}
