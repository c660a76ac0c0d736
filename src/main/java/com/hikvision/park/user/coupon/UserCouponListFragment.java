/*
 * Shows the user's coupons in three tabbed lists (unused, used and expired), each in its own
 * RecyclerView, as the View2 side of UserCouponListContract. Tab selection goes through
 * CouponTabSelectedListener, which switches visibility and asks the presenter to load. Through the
 * contract, show*Coupons builds a list, notify*CouponsChanged redraws it and show*NoMore changes
 * its footer text. Each list stacks a type-specific adapter inside an EmptyWrapper and then a
 * LoadMoreWrapper, whose footer calls back to the presenter through a per-list listener. The
 * adapters call back into formatMinutes, formatDiscount and clickListener.
 */
package com.hikvision.park.user.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Coupon;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;

import java.util.List;

/**
 * Description: Fragment实现优惠券列表界面
 */
public class UserCouponListFragment extends BaseMvpFragment implements UserCouponListContract.View2 {

    /**
     * These fields are package-visible so that CouponTabSelectedListener can switch their
     * visibility. They are assigned in onCreateView and are null before it runs.
     */
    RecyclerView unusedListView;
    RecyclerView usedListView;
    RecyclerView expiredListView;
    /**
     * These footer views are kept so that show*NoMore can change their text. Each one is null
     * until its show*Coupons call has run, so that call must come first.
     */
    private View unusedLoadMoreView;
    private View usedLoadMoreView;
    private View expiredLoadMoreView;
    private TabLayout tabLayout;

    @Override
    public UserCouponListPresenter createPresenter() {
        // The listeners cast mPresenter to UserCouponListPresenter, which matches the type
        // returned here.
        return new UserCouponListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_coupon_list, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // The order of these calls fixes the positions: 0 is unused, 1 is used and 2 is expired.
        // CouponTabSelectedListener and the select*Tab methods depend on these positions.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.unused));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.used));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.expired));

        tabLayout.addOnTabSelectedListener(new CouponTabSelectedListener(this));
        unusedListView = (RecyclerView) view.findViewById(R.id.unused_list_recycler_view);
        usedListView = (RecyclerView) view.findViewById(R.id.used_list_recycler_view);
        expiredListView = (RecyclerView) view.findViewById(R.id.expired_list_recycler_view);

        return view;
    }

    @Override
    public void onResume() {
        setToolBarTitle(getString(R.string.my_coupon));
        super.onResume();
    }

    /**
     * 初始化未使用列表
     * @param unusedCoupons    未使用优惠券
     */
    @Override
    public void showUnusedCoupons(List<Coupon> unusedCoupons) {
        // Each call attaches a layout manager, a divider decoration and a fresh adapter chain to
        // this RecyclerView.
        unusedListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        unusedListView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));

        UnusedCouponAdapter unusedCouponsAdapter = new UnusedCouponAdapter(this, getActivity(),
                R.layout.parking_coupon_list_item_layout, unusedCoupons);
        // The EmptyWrapper shows emptyView in place of rows when the coupon list is empty. The
        // LoadMoreWrapper around it adds the footer and calls UnusedLoadMoreListener when that
        // footer is bound.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterWrapperSwt = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(unusedCouponsAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, unusedListView, false);
        ((TextView)emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_coupon);
        headerAndFooterWrapperSwt.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper(headerAndFooterWrapperSwt);
        // The footer is inflated with no parent because the wrapper attaches it, not this code.
        // The reference is kept for showUnusedNoMore.
        unusedLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null,false);
        loadMoreWrapper.setLoadMoreView(unusedLoadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new UnusedLoadMoreListener(this));
        unusedListView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void notifyUnusedCouponsChanged() {
        // getAdapter() returns the outer LoadMoreWrapper, so the change reaches the empty and
        // footer layers as well as the rows. Rows are redrawn from the list given to
        // showUnusedCoupons, so that call must have run and new items must go into that same list.
        unusedListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showUnusedNoMore() {
        ((TextView)unusedLoadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    /**
     * 初始化已使用列表
     * @param usedCoupons    已使用优惠券
     */
    @Override
    public void showUsedCoupons(List<Coupon> usedCoupons) {
        // This list is built the same way as the unused list, with UsedCouponAdapter and
        // UsedLoadMoreListener.
        usedListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        usedListView.addItemDecoration(new RecyclerViewDivider(getActivity(),0,0,0));

        UsedCouponAdapter usedCouponsAdapter = new UsedCouponAdapter(this, getActivity(),
                R.layout.parking_coupon_list_item_layout, usedCoupons);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterWrapperSwt = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(usedCouponsAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, usedListView, false);
        ((TextView)emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_coupon);
        headerAndFooterWrapperSwt.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper(headerAndFooterWrapperSwt);
        usedLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null,false);
        loadMoreWrapper.setLoadMoreView(usedLoadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new UsedLoadMoreListener(this));
        usedListView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void notifyUsedCouponsChanged() {
        // This calls the outer LoadMoreWrapper and needs showUsedCoupons to have run first.
        usedListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showUsedNoMore() {
        ((TextView)usedLoadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    /**
     * 初始化已过期列表
     * @param expiredCoupons    已过期优惠券
     */
    @Override
    public void showExpiredCoupons(List<Coupon> expiredCoupons) {
        // This list is built the same way as the unused list, with ExpiredCouponAdapter and
        // ExpiredLoadMoreListener.
        expiredListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        expiredListView.addItemDecoration(new RecyclerViewDivider(getActivity(),0,0,0));

        ExpiredCouponAdapter expiredCouponsAdapter = new ExpiredCouponAdapter(this, getActivity(),
                R.layout.parking_coupon_list_item_layout, expiredCoupons);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterWrapperSwt = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(expiredCouponsAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, expiredListView, false);
        ((TextView)emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_coupon);
        headerAndFooterWrapperSwt.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper(headerAndFooterWrapperSwt);
        expiredLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null,false);
        loadMoreWrapper.setLoadMoreView(expiredLoadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new ExpiredLoadMoreListener(this));
        expiredListView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void notifyExpiredCouponsChanged() {
        // This calls the outer LoadMoreWrapper and needs showExpiredCoupons to have run first.
        expiredListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showExpiredNoMore() {
        ((TextView)expiredLoadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    @Override
    public void selectUnusedTab() {
        // Selecting a tab that is not already selected runs CouponTabSelectedListener, which loads
        // that list. Selecting the current tab only reaches its empty onTabReselected.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void selectUsedTab() {
        tabLayout.getTabAt(1).select();
    }

    @Override
    public void selectExpiredTab() {
        tabLayout.getTabAt(2).select();
    }

    //减免分钟数后面的单位使用小字号
    SpannableStringBuilder formatMinutes(int value) {
        // The minutes_format result must have at least two characters, or the span start becomes
        // negative and setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                getString(R.string.minutes_format, value));

        builder.setSpan(new AbsoluteSizeSpan(
                        DensityUtils.sp2px(getResources(), 14)), builder.length() - 2,
                builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    SpannableStringBuilder formatDiscount(int discount) {
        // The value is divided by 10, and a decimal is kept only when it is not a multiple of 10.
        // For example, 80 gives "8" and 85 gives "8.5" inside discount_format. Only the final
        // character of the result gets the 14sp span.
        String str = discount % 10 == 0 ? getString(R.string.discount_format,
                String.valueOf(discount / 10)) :
                getString(R.string.discount_format, String.valueOf( ((float) discount) / 10));
        SpannableStringBuilder builder = new SpannableStringBuilder(str);

        builder.setSpan(new AbsoluteSizeSpan(
                        DensityUtils.sp2px(getResources(), 14)), builder.length() - 1,
                builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void showLoading() {
        showLoadingDialog("", true);
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 显示服务或网络错误
     */
    @Override
    public void showServerOrNetworkError() {
        // Errors appear as short toasts, and showApiError shows the given message unchanged.
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    /**
     * 显示网络未连接错误
     */
    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    /**
     * 显示接口错误提示信息
     *
     * @param msg msg
     */
    @Override
    public void showApiError(String msg) {
        ToastUtils.showShortToast(getActivity(), msg, false);
    }


    /**
     * One instance serves every row of all three lists and tells rows apart by the park id each
     * adapter stores in the button's tag. As a field initializer, it exists before onCreateView
     * and any adapter.
     */
    View.OnClickListener clickListener = new CouponParkClickListener(this);
}
