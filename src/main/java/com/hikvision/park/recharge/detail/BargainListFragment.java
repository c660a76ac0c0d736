/*
 * Shows the bargain list and acts as the view for BargainListPresenter, which createPresenter
 * supplies. onCreateView sets up the RecyclerView and an empty-state view. The presenter later
 * calls showBargains with its own item list, which shows either the empty view or the list,
 * together with an adapter, a sticky header decoration and a scroll listener that requests further
 * pages. Later pages are appended to that same list by the presenter, so notifyBargainsChanged
 * only refreshes the adapter. Loading state goes to a loading dialog and errors go to short
 * toasts.
 */
package com.hikvision.park.recharge.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderDecoration;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;

import java.util.List;

public class BargainListFragment extends BaseMvpFragment implements BargainListContract.BargainListView {

    private RecyclerView recyclerView;
    private FrameLayout emptyView;


    @SuppressWarnings("unchecked")
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete presenter type, which createPresenter passes on as a BasePresenter.
     */
    public BargainListPresenter newPresenter() {
        return new BargainListPresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bargain_list, container, false);

        recyclerView = root.findViewById(R.id.bargain_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0,
                2, getResources().getColor(R.color.navigation_divider_line_color)));

        emptyView = root.findViewById(R.id.empty_view_fl);
        // The empty tip text is set once here, so showBargains only has to switch visibility.
        TextView emptyTipTv = emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_bargain);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.balance_detail));
    }

    @Override
    public void showBargains(List<BargainItem> items) {
        // An empty first page shows the tip instead of the list; items must be non-null.
        if (items.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter wraps the presenter's own list. Variable id 1 must match the variable
            // the item and header layouts declare for the BargainItem.
            BargainListAdapter adapter = new BargainListAdapter(items, R.layout.bargain_list_item_layout, R.layout.bargain_list_header, 1);
            recyclerView.setAdapter(adapter);
            StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(adapter);
            recyclerView.addItemDecoration(headerDecoration);
            // setOnScrollListener replaces any earlier scroll listener instead of adding a second
            // one.
            recyclerView.setOnScrollListener(new BargainScrollListener(this));
        }
    }

    @Override
    public void notifyBargainsChanged() {
        // Relies on the adapter that showBargains set; BargainLoadAction calls this only for pages
        // after the first.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMoreData() {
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
        ToastUtils.showShortToast(getActivity(), msg, false);
    }
}
