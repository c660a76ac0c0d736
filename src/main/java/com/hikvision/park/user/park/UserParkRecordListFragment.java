/*
 * Draws the two park record lists and serves as the view for the presenter. Tabs switch which
 * RecyclerView is visible. The presenter's callbacks first call show*Records to build an adapter
 * stack around its list, then call notify*DataChanged after each later change. Reaching the
 * load-more footer sends a request back to the presenter. Both lists share one row binder and one
 * click listener, and the presenter resolves the click position by the current tab.
 */
package com.hikvision.park.user.park;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.park.ParkRecordDetailActivity;

import java.util.List;

/**
 * 停车记录列表界面
 */

public class UserParkRecordListFragment extends BaseMvpFragment
        implements UserParkRecordListContract.ParkRecordListView {
    /**
     * Left package-private so TabSelectedListener can switch visibility between the two lists.
     */
    RecyclerView pendingListView;
    RecyclerView finishedListView;
    private TabLayout tabLayout;
    /**
     * Kept so that showPendingNoMore can later change the footer text. These views are set only
     * when showPendingRecords builds the adapter.
     */
    private View pendingLoadMoreView;
    private View finishedLoadMoreView;
    // 车牌颜色数组
    private String[] plateColors;
    /**
     * One instance serves both adapters, because the presenter picks the list from its current
     * tab.
     */
    private ItemClickListener itemClickListener = new ItemClickListener(this);

    @Override
    public BasePresenter createPresenter() {
        return createParkRecordPresenter();
    }

    public UserParkRecordListPresenter createParkRecordPresenter() {
        return new UserParkRecordListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any view exists, so the array is ready whenever rows are bound.
        plateColors = getResources().getStringArray(R.array.plate_colors_short);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_park_record_list, container, false);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // The tab order must match the presenter: index 0 is pending (tab 1 in the presenter) and
        // index 1 is finished (tab 2).
        tabLayout.addTab(
                tabLayout.newTab().setText(R.string.unfinished));
        tabLayout.addTab(
                tabLayout.newTab().setText(R.string.finished));
        // Registered after both tabs exist, so adding them does not start a load. The first
        // request comes from the presenter's bindView.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        pendingListView = (RecyclerView) rootView.findViewById(R.id.pending_list_recycler_view);
        pendingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingListView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0 , 0));
        finishedListView = (RecyclerView) rootView.findViewById(R.id.finished_list_recycler_view);
        finishedListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        finishedListView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.my_bill));
    }

    @Override
    public void showPendingRecords(List<ParkRecordInfo> data) {
        com.zhy.adapter.recyclerview.CommonAdapter pendingRecordAdapter
                = new PendingRecordAdapter(this, getActivity(), R.layout.park_record_list_item_layout, data);
        pendingRecordAdapter.setOnItemClickListener(itemClickListener);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper wrapper =
                new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(pendingRecordAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, pendingListView, false);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        textView.setText(R.string.no_park_record);
        wrapper.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper =
                new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(wrapper);
        pendingLoadMoreView =
                LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(pendingLoadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new PendingLoadMoreListener(this));
        pendingListView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void notifyPendingDataChanged() {
        // Notifies the outer LoadMoreWrapper set by showPendingRecords, so the footer and empty
        // view are recounted along with the rows.
        pendingListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showPendingNoMore() {
        // The footer stays in the list, and only its text changes to no_more.
        TextView textView =
                (TextView) pendingLoadMoreView.findViewById(R.id.load_more_tv);
        textView.setText(R.string.no_more);
    }

    @Override
    public void showFinishedRecords(List<ParkRecordInfo> data) {
        // Mirrors the pending stack for the finished list, with its own empty view, footer and
        // FinishedLoadMoreListener.
        com.zhy.adapter.recyclerview.CommonAdapter finishedRecordAdapter
                = new FinishedRecordAdapter(this, getActivity(), R.layout.park_record_list_item_layout, data);
        finishedRecordAdapter.setOnItemClickListener(itemClickListener);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper wrapper =
                new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(finishedRecordAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, finishedListView, false);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        textView.setText(R.string.no_park_record);
        wrapper.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper =
                new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(wrapper);
        finishedLoadMoreView =
                LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(finishedLoadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new FinishedLoadMoreListener(this));
        finishedListView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void notifyFinishedDataChanged() {
        // Like the pending refresh, this relies on the wrapper set by showFinishedRecords.
        finishedListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showFinishedNoMore() {
        TextView textView =
                (TextView) finishedLoadMoreView.findViewById(R.id.load_more_tv);
        textView.setText(R.string.no_more);
    }

    @Override
    public void openRecordDetail(ParkRecordInfo recordInfo) {
        Intent intent = new Intent(getActivity(), ParkRecordDetailActivity.class);
        Bundle parkRecordDetailBundle = new Bundle();
        parkRecordDetailBundle.putString("unique_id", recordInfo.getUniqueId());
        parkRecordDetailBundle.putInt("park_id", recordInfo.getParkId());
        intent.putExtra("park_record_detail_bundle", parkRecordDetailBundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void selectPendingTab() {
        // Selecting a different tab runs TabSelectedListener, which reloads that tab's list.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void selectFinishedTab() {
        tabLayout.getTabAt(1).select();
    }

    /**
     * Fills one row for either tab. The plate colour value is used as an index into plateColors. A
     * fee is shown only for finished records (isFinished 1): a null or 0 total shows the free
     * text, and otherwise the amount is divided by 100, so 350 gives the rmb_sign text followed by
     * "3.5". Unfinished records show an empty fee.
     */
    final void bindRecordItem(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkRecordInfo recordInfo) {
        holder.setText(R.id.park_name_tv, recordInfo.getParkingName());
        holder.setText(R.id.plate_num_tv, recordInfo.getPlateNo());
        holder.setText(R.id.plate_color_tv, plateColors[recordInfo.getPlateColor()]);
        holder.setText(R.id.park_total_time_tv, recordInfo.getParkPeriodTime());
        // The start time is prefixed with the localized park_in_time label and ": ".
        holder.setText(R.id.park_in_time_tv, getString(R.string.park_in_time) + ": " + recordInfo.getParkStartTime());
        String fee;
        if (recordInfo.getIsFinished() == 1) {
            if (recordInfo.getShouldPayTotal() == null || recordInfo.getShouldPayTotal() == 0) {
                fee = getString(R.string.free);
            } else {
                fee = getString(R.string.rmb_sign) + recordInfo.getShouldPayTotal() / 100f;
            }
        } else {
            fee = "";
        }
        holder.setText(R.id.fee_tv, fee);
    }

    @Override
    public void showLoading() {
        // The view contract's loading and error hooks are mapped to a dialog and short toasts.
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
        // Shows the message text from the API error as given, not a string resource.
        ToastUtils.showShortToast(getActivity(), errorMsg, false);
    }
}
