/*
 * Shows the user's feedback records in a paged RecyclerView and serves as the view for
 * FeedbackRecordListPresenter. Each resume asks the presenter for the first page. The presenter's
 * callback then calls showRecords to build the adapter chain, or notifyDataChanged to redraw the
 * shared list. Reaching the list end triggers LoadMoreListener, which asks the presenter for the
 * next page, and a row tap goes through FeedbackItemClickListener to openRecordDetail. Loading
 * state appears as a dialog, and errors appear as toasts.
 */
package com.hikvision.park.feedback.record.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Feedback;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.feedback.record.detail.FeedbackRecordDetailActivity;

import java.util.List;

/**
 * 投诉建议记录列表界面
 */
public class FeedbackRecordListFragment extends BaseMvpFragment implements FeedbackRecordListContract.View2 {

    private RecyclerView recyclerView;
    // 加载更多时的视图
    private View loadMoreView;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public FeedbackRecordListPresenter newPresenter() {
        return new FeedbackRecordListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_record_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.feedback_record_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Separates rows with a divider in the navigation divider line color.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0,
                1, getResources().getColor(R.color.navigation_divider_line_color)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the detail screen, so the first page
        // is requested again and the presenter replaces its list in place.
        setToolBarTitle(getString(R.string.feedback_record));
        // 初始化，recordId预设为0，表示请求最前面的20条记录
        ((FeedbackRecordListPresenter) mPresenter).loadRecords(0L);
    }

    @Override
    public void showRecords(List<Feedback> records) {
        // The adapter reads the presenter's records list directly, so later pages only need
        // notifyDataChanged rather than a new adapter.
        com.zhy.adapter.recyclerview.CommonAdapter adapter = new FeedbackRecordAdapter(this,
                getActivity(), R.layout.feedback_record_list_item_layout, records);
        adapter.setOnItemClickListener(new FeedbackItemClickListener(this));
        // The adapter is wrapped so that the empty_view layout, with its tip set to the no-record
        // text, shows when records is empty.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_feedback_record);
        headerAdapter.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper(headerAdapter);
        // The footer is kept in a field so showNoMoreData can change its text later, which means
        // showRecords must have run before showNoMoreData.
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(loadMoreView);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreListener(this));
        // The outermost LoadMoreWrapper becomes the RecyclerView's adapter, so notifyDataChanged
        // notifies it and the refresh passes through both wrappers.
        recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyDataChanged() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMoreData() {
        ((TextView) loadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    @Override
    public void openRecordDetail(Long recordId) {
        // The detail screen gets the id inside a bundle stored under feedback_detail_bundle with
        // key record_id, and both keys must match what FeedbackRecordDetailActivity reads.
        Intent intent = new Intent(getActivity(), FeedbackRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("record_id", recordId);
        intent.putExtra("feedback_detail_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // The presenter calls this before every request, with an empty message and the flag set to
        // true.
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
