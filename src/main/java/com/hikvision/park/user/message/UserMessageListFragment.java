/*
 * Shows the user's messages in two recycler lists under two tabs, personal and public, and acts as
 * the view for UserMessageListPresenter. The tab listener toggles which list is visible and asks
 * the presenter to reload it. The presenter then calls showPersonalMessages or showPublicMessages
 * with its own list, which this fragment wraps in an adapter with an empty-state view. Item taps
 * and long presses reach the presenter through listener classes that read personalMessageList,
 * publicMessageList and mPresenter directly. The presenter answers with refresh calls or
 * openMessageDetail.
 */
package com.hikvision.park.user.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.greendao.entity.Message;

import java.util.List;

/**
 * 消息列表UI
 */
public class UserMessageListFragment extends BaseMvpFragment implements MessageListContract.MessageListView {

    /**
     * Package-visible because the tab listener toggles their visibility. They are assigned in
     * onCreateView and stay null until the view exists.
     */
    RecyclerView personalMessageList;
    RecyclerView publicMessageList;

    @Override
    public BasePresenter createPresenter() {
        return createMessagePresenter();
    }

    /**
     * Returns the concrete presenter type; createPresenter only widens it for the base class.
     */
    public UserMessageListPresenter createMessagePresenter() {
        return new UserMessageListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_user_message_list, container, false);
        TabLayout tabLayout = (TabLayout) ret.findViewById(R.id.tabs);
        // Tab order matters: the listener treats position 0 as personal and every other position
        // as public.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.notification_message));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.public_message));
        // Added after both tabs exist. The presenter's attachMessageView also loads a list, so the
        // first load does not depend on a tab event.
        tabLayout.addOnTabSelectedListener(new MessageTabSelectedListener(this));
        personalMessageList = (RecyclerView) ret.findViewById(R.id.personal_message_list_recycler_view);
        publicMessageList = (RecyclerView) ret.findViewById(R.id.public_message_list_recycler_view);
        return ret;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.my_message));
        super.onResume();
    }

    @Override
    public void showPersonalMessages(List<Message> messages) {
        // Each call sets a new layout manager, adds a divider and builds a new adapter.
        // refreshPersonalMessages is the lighter path, redrawing only the adapter already set.
        personalMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        personalMessageList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        com.zhy.adapter.recyclerview.CommonAdapter baseAdapter = new PersonalMessageAdapter(this, getActivity(), R.layout.message_list_item_layout, messages);

        baseAdapter.setOnItemClickListener(new PersonalMessageItemListener(this));

        // The base adapter is wrapped so the empty_view layout shows when the list has no
        // messages. The wrapper, not the base adapter, is set on the RecyclerView.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper adapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(baseAdapter);

        // 添加空数据提示
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, personalMessageList, false);
        TextView emptyTip = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTip.setText(R.string.no_message);
        adapter.setEmptyView(emptyView);
        personalMessageList.setAdapter(adapter);
    }

    @Override
    public void refreshPersonalMessages() {
        // Requires showPersonalMessages to have set an adapter first; before that, getAdapter
        // returns null.
        personalMessageList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showPublicMessages(List<Message> messages) {
        // Same setup as the personal list, but with the public adapter and item listener, so taps
        // and deletions reach the presenter through the public-side classes.
        publicMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        publicMessageList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        com.zhy.adapter.recyclerview.CommonAdapter baseAdapter = new PublicMessageAdapter(this, getActivity(), R.layout.message_list_item_layout, messages);

        baseAdapter.setOnItemClickListener(new PublicMessageItemListener(this));

        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper adapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(baseAdapter);

        // 添加空数据提示
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, publicMessageList, false);
        TextView emptyTip = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTip.setText(R.string.no_message);
        adapter.setEmptyView(emptyView);
        publicMessageList.setAdapter(adapter);
    }

    @Override
    public void refreshPublicMessages() {
        // Requires showPublicMessages to have set an adapter first; it only redraws the rows the
        // presenter already changed.
        publicMessageList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void openMessageDetail(Message message) {
        // Only the message is passed. Without notification_flag, the detail screen reads the flag
        // as false, and its back press does not relaunch the home screen.
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Passes an empty text to the loading dialog; hideLoading closes it again.
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showServerOrNetworkError() {
        // The error callbacks each show a short toast; showApiError shows the given error text
        // unchanged.
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String error) {
        ToastUtils.showShortToast(getActivity(), error, false);
    }

}
