/*
 * Shows the parking list with two sort tabs and opens a lot's detail screen on tap. The presenter
 * owns the list: onCreate hands it the argument list, attaching the view makes the presenter call
 * showParkingList with that same list object, and tab selections sort it in place and then call
 * refreshList. Row taps go through ItemClickHandler to the presenter, which calls back
 * openParkingDetail with the lot's id.
 */
package com.hikvision.park.main.parkinglist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.detail.ParkingDetailFragment;

import java.util.List;

/**
 * 停车场列表
 */

public class ParkingListFragment extends BaseMvpFragment implements ParkingListContract.View2 {

    private RecyclerView recyclerView;

    @Override
    public BasePresenter createPresenter() {
        return createParkingListPresenter();
    }

    public ParkingListPresenter createParkingListPresenter() {
        return new ParkingListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list arrives under parking_info_list, as ParkingListActivity puts it; the presenter
        // adds it to its own list and sorts that by distance.
        Bundle args = getArguments();
        List<ParkingInfo> parkingInfos =
                (List<ParkingInfo>) args.getSerializable("parking_info_list");
        ((ParkingListPresenter) mPresenter).addParkingInfos(parkingInfos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_list, container, false);

        // Tab order matters: position 0 is distance and position 1 remaining spaces, matching
        // TabSelectedListener. The listener is added after both tabs, so only later selections
        // trigger a sort, and the starting distance order comes from addParkingInfos.
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.distance));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.left_parking_space_num));
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.parking_list_recycler_view);

        return view;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.parking_list));
        super.onResume();
    }

    @Override
    public void showParkingList(List<ParkingInfo> parkingInfoList) {
        // The adapter gets the presenter's own list, so sorting that list in place and notifying
        // is enough to redraw it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        com.zhy.adapter.recyclerview.CommonAdapter adapter = new
                ParkingListAdapter(this, getActivity(), R.layout.parking_list_item_layout,
                parkingInfoList);
        adapter.setOnItemClickListener(new ItemClickHandler(this));

        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0,
                getResources().getColor(R.color.navigation_divider_line_color)));
        // EmptyWrapper shows the no nearby parks view when the list is empty; the wrapper, not the
        // inner adapter, becomes the recycler's adapter.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterWrapper = new com.zhy.adapter
                .recyclerview.wrapper.EmptyWrapper(adapter);

        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_view, recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_nearby_parks);
        headerAndFooterWrapper.setEmptyView(emptyView);

        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    @Override
    public void refreshList() {
        // Notifies the wrapper set in showParkingList, so that must have run first; the whole list
        // is redrawn because a sort can move every row.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void openParkingDetail(Integer parkId) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ParkingDetailFragment mapParkingDetailFragment = new ParkingDetailFragment();
        Bundle args = new Bundle();
        // putInt takes an int, so parkId is unboxed here and a null id throws
        // NullPointerException.
        args.putInt("park_id", parkId);
        mapParkingDetailFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing ui_container and adding the transaction to the back stack lets Back return to
        // this list.
        fragmentTransaction.replace(R.id.ui_container, mapParkingDetailFragment);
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
        ToastUtils.showShortToast(getActivity(), message, false);
    }
}
