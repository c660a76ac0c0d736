/*
 * Shows the booking parking list under three tabs and acts as the view for
 * BookParkingListPresenter. Tab changes go through TabSelectionListener to the presenter, which
 * calls back showBookableParkings or showNearbyParkings with its own lists. Both methods copy the
 * items into parkingList, the single list that the adapter and the click listener read.
 * showBookableParkings builds the adapter, so showNearbyParkings has a visible effect only after
 * that first call. The search menu item and row taps also go through the presenter, which calls
 * back openSearch or openParkingDetail to start other activities.
 */
package com.hikvision.park.bookparking;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.main.search.SearchActivity;

import java.util.ArrayList;

public class BookParkingListFragment extends BaseMvpFragment implements BookParkingContract.BookParkingView {

    TabLayout tabLayout;
    RecyclerView parkingListView;
    /**
     * Backing list for the adapter and for click position lookups; its contents are replaced in
     * place so the adapter keeps seeing the same list object.
     */
    ArrayList<ParkingInfo> parkingList;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BookParkingListPresenter newPresenter() {
        return new BookParkingListPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);
        parkingList = new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_book_parking, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Tab positions 0, 1 and 2 match the cases in the presenter's loadParkingsForTab.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.book));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.has_collection));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.periphery));
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // fires no load; the first list comes from the presenter's recommend request instead.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        parkingListView = (RecyclerView) view.findViewById(R.id.parking_list_recycler_view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.book_parking));
    }




    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items that other menus added, so only the search item remains.
        menu.clear();
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                ((BookParkingListPresenter) mPresenter).openSearch();
                return true;
        }
        return false;
    }

    @Override
    public void showNearbyParkings(ArrayList<ParkingInfo> parkings) {
        ArrayList<ParkingInfo> parkingInfoList = parkings;
        // Until showBookableParkings has set an adapter, this call does nothing and the list stays
        // hidden after a tab switch; after that, the list is refilled, made visible again and
        // redrawn.
        if (parkingListView.getAdapter() != null) {
            parkingList.clear();
            parkingList.addAll(parkingInfoList);
            parkingListView.setVisibility(View.VISIBLE);
            parkingListView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void openParkingDetail(Integer parkId) {
        Intent intent = new Intent(getActivity(), ParkingDetailActivity.class);
        intent.putExtra("park_id", parkId);
        startActivity(intent);
    }

    @Override
    public void showLocationFailed() {
        ToastUtils.showShortToast(getActivity(), R.string.location_fail, false);
    }

    @Override
    public void showBookableParkings(ArrayList<ParkingInfo> parkings) {
        ArrayList<ParkingInfo> parkingInfoList = parkings;
        parkingList.clear();
        parkingList.addAll(parkingInfoList);
        parkingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        parkingListView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 2,
                getResources().getColor(R.color.navigation_divider_line_color)));
        // Both the adapter and ParkingItemClickListener take this fragment, so they read
        // parkingList and the selected tab directly.
        com.zhy.adapter.recyclerview.CommonAdapter parkingListAdapter = new ParkingListAdapter(this, getActivity(), R.layout.book_parking_list_item_layout, parkingList);
        parkingListAdapter.setOnItemClickListener(new ParkingItemClickListener(this));
        // The wrapper shows the empty view with the no-bookable-parks tip whenever parkingList is
        // empty, for example when the recommend response holds no entries of source type 1.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper mLoadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(parkingListAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, parkingListView, false);
        TextView emptyTip = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTip.setText(R.string.no_parks_can_book);
        mLoadMoreWrapper.setEmptyView(emptyView);
        parkingListView.setAdapter(mLoadMoreWrapper);
    }

    @Override
    public void openSearch(String city) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("locate_city", city);
        intent.putExtra("enter_type", 1);
        startActivity(intent);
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
    public void showApiError(String message) {
        // Shows the server's message text without changing it.
        ToastUtils.showShortToast(getActivity(), message, false);
    }


}
