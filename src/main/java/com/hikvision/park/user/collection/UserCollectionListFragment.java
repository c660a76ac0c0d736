/*
 * Shows the saved parking lots and implements the view side of CollectionContract.
 * CollectionPresenter calls showCollections with its own list for a first page, and each call
 * builds the adapter chain anew. Later pages and deletes only call refreshList, because the
 * adapter reads that same list. Row taps, long presses and the load-more footer call back into
 * mPresenter through small listener classes. Opening a lot replaces this fragment in ui_container
 * and adds a back stack entry.
 */
package com.hikvision.park.user.collection;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Collection;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.detail.ParkingDetailFragment;

import java.util.List;

public class UserCollectionListFragment extends BaseMvpFragment<CollectionContract.CollectionView, CollectionPresenter>
        implements CollectionContract.CollectionView {

    /**
     * Assigned in onCreateView, so every view method that touches the list depends on onCreateView
     * having run.
     */
    private RecyclerView recyclerView;
    /**
     * Footer of the load-more wrapper, assigned by showCollections, so showNoMoreData needs a
     * first page to have been shown.
     */
    private View loadMoreView;

    @Override
    public CollectionPresenter createPresenter() {
        return buildPresenter();
    }

    public CollectionPresenter buildPresenter() {
        return new CollectionPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_collection_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.collection_list_recycler_view);
        return view;
    }

    @Override
    public void onResume() {
        // Set on each resume, so the title comes back after returning from the detail screen.
        setToolBarTitle(getString(R.string.collection));
        super.onResume();
    }

    @Override
    public void showCollections(List<Collection> collections) {
        // Builds the chain in this order: the row adapter, an empty wrapper that shows the
        // no-collection tip when the list is empty, and the load-more wrapper, which is outermost
        // and is set on the RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        // Receives the presenter's list itself, so appends and removals show after a refresh
        // without rebuilding.
        com.zhy.adapter.recyclerview.CommonAdapter collectionAdapter = new CollectionAdapter(this, getActivity()
                , R.layout.parking_collection_list_item_layout, collections);
        collectionAdapter.setOnItemClickListener(new CollectionItemListener(this));
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(collectionAdapter);
        //emptyView
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        TextView tipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        tipTv.setText(R.string.no_collection);
        headerAndFooterWrapper.setEmptyView(emptyView);
        //loadMoreView
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAndFooterWrapper);
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(loadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void refreshList() {
        // Notifies the outermost adapter, the load-more wrapper, after the shared list has
        // changed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMoreData() {
        TextView loadMoreTv = (TextView) loadMoreView.findViewById(R.id.load_more_tv);
        // Only the footer text changes; the footer itself stays in the list.
        loadMoreTv.setText(R.string.no_more);
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.delete_success, true);
    }

    @Override
    public void openParkingDetail(Integer parkId) {
        // Uses the activity's fragment manager, so the detail takes the place of this whole
        // fragment, and the back stack entry lets back return to the list.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ParkingDetailFragment parkingDetailFragment = new ParkingDetailFragment();
        Bundle argument = new Bundle();
        // The lot is passed to the detail under the key park_id.
        argument.putInt("park_id", parkId);
        parkingDetailFragment.setArguments(argument);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ui_container, parkingDetailFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void showLoading() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Request errors appear as short toasts; showApiError shows the server's message text as
     * given.
     */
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
