/*
 * Shows the invoice record list as a RecyclerView and implements the view side of the list
 * contract. The presenter loads page 0 when it attaches, and its callback calls showInvoices. That
 * builds the adapter chain: record adapter, then empty-view wrapper, then load-more wrapper. When
 * the user scrolls to the load-more footer, LoadMoreListener calls the presenter, which either
 * appends a page and triggers notifyListChanged or calls showNoMore. Loading and error reports go
 * to a dialog and to toasts.
 */
package com.hikvision.park.admininvoice.invoicerecordlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.InvoiceInfo;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;

import java.util.List;

public class InvoiceRecordListFragment extends BaseMvpFragment<InvoiceRecordListContract.View2, InvoiceRecordListPresenter>
        implements InvoiceRecordListContract.View2 {
    /**
     * Its adapter is replaced on each showInvoices call, and notifyListChanged refreshes whichever
     * adapter is current.
     */
    private RecyclerView recyclerView;
    /**
     * Kept so that showNoMore can change the footer text; it is only set inside showInvoices.
     */
    private View loadMoreView;

    @Override
    public InvoiceRecordListPresenter createPresenter() {
        return newPresenter();
    }

    public InvoiceRecordListPresenter newPresenter() {
        return new InvoiceRecordListPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_invoice_record_list, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.invoice_list_recycler_view);
        // Set here so the list can lay out before data arrives; showInvoices sets a new manager
        // again.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                0,
                getResources().getColor(R.color.navigation_divider_line_color)));
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.invoice_record));
    }

    @Override
    public void showInvoices(List<InvoiceInfo> invoiceList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps the presenter's own list instance, so pages the callback appends later
        // appear once notifyListChanged runs.
        InvoiceRecordAdapter adapter = new InvoiceRecordAdapter(InvoiceRecordListFragment.this, getActivity(),
                R.layout.invoice_record_list_item_layout, invoiceList);
        // The empty wrapper shows emptyView in place of rows when the list has no items.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        TextView emptyTV = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTV.setText(R.string.no_bargain);
        emptyWrapper.setEmptyView(emptyView);

        // The load-more wrapper is the outermost adapter, and its footer is what triggers
        // LoadMoreListener when it comes into view.
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(loadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void notifyListChanged() {
        // This notifies the outer LoadMoreWrapper set in showInvoices, so it depends on
        // showInvoices having run first.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMore() {
        // Depends on showInvoices having run, since loadMoreView is only inflated there.
        TextView loadingMoreTV = (TextView) loadMoreView.findViewById(R.id.load_more_tv);
        loadingMoreTV.setText(R.string.no_more);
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
}
