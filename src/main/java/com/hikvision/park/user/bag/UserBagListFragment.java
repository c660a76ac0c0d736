/*
 * Shows the user's monthly bags in two tabs, usable and expired, each backed by its own
 * RecyclerView. The presenter drives the screen through the view contract: showUsableBags and
 * showExpiredBags build each list's adapter chain. The refresh methods only call
 * notifyDataSetChanged on that chain, and the NoMore methods change the footer text. Tab switches
 * go through BagTabSelectedListener, and renew taps go through BagRenewClickListener to the
 * presenter. The presenter may then call showPackageDialog, and the picked package leads to
 * openBagOrderCreate or payForBag.
 */
package com.hikvision.park.user.bag;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.bag.BagOrderCreateActivity;
import com.hikvision.park.bag.universal.UniversalBagOrderCreateActivity;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.PackageDialog;
import com.hikvision.park.common.third.payment.BagRequestParams;
import com.hikvision.park.common.third.payment.PaymentSession;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 显示包月列表。包括 可用包月列表 及 历史包月列表
 */
public class UserBagListFragment extends BaseMvpFragment
        implements UserBagListContract.UserBagListView {

    private static final Logger logger = Logger.getLogger(UserBagListFragment.class);

    private TabLayout tabLayout;
    /**
     * Package-visible so BagTabSelectedListener can toggle which list is visible.
     */
    RecyclerView usableRecyclerView;
    RecyclerView expiredRecyclerView;
    /**
     * Short plate colour names indexed by a plate's colour code; the adapters read this array, so
     * it has to be loaded in onCreate before any list is bound.
     */
    String[] plateColors;

    /**
     * Footer views kept so the NoMore methods can change their text; the show methods assign them,
     * so each show method must run before its NoMore method.
     */
    private View usableLoadMoreView;
    private View expiredLoadMoreView;

    /**
     * A single instance shared by every row of both adapters; rows tell it apart only through the
     * view tag.
     */
    View.OnClickListener renewClickListener = new BagRenewClickListener(this);

    /**
     * The other classes in this package cast mPresenter back to UserBagListPresenter, so the
     * presenter created here must stay of that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public UserBagListPresenter newPresenter() {
        return new UserBagListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate, before onCreateView, so the array is ready before the presenter can
        // ask for any list to be shown.
        plateColors = getResources().getStringArray(R.array.plate_colors_short);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_user_bag_list, container, false);
        // Tab order fixes the positions that BagTabSelectedListener and the select methods rely
        // on: 0 is the valid list and 1 is the expired list.
        tabLayout = (TabLayout) root.findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.valid));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.expired));
        // The listener is attached after both tabs exist, so the automatic selection of the first
        // added tab does not reach it. At that point the recycler views have not been looked up
        // yet.
        tabLayout.addOnTabSelectedListener(new BagTabSelectedListener(this));
        usableRecyclerView = (RecyclerView) root.findViewById(R.id.usable_list_recycler_view);
        expiredRecyclerView = (RecyclerView) root.findViewById(R.id.expired_list_recycler_view);
        return root;
    }

    @Override
    public void onResume() {
        // The toolbar title is set again on every resume.
        setToolBarTitle(getString(R.string.my_bag));
        super.onResume();
    }

    //////////////////////////////////////////////////////////////////////////////
    // 可用
    //////////////////////////////////////////////////////////////////////////////
    @Override
    public void showUsableBags(List<BagOrderInfo> usableBags) {
        // Layout manager, divider and adapter chain are all built on each call.
        usableRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        usableRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        // empty view
        UsableBagAdapter adapter = new UsableBagAdapter(
                this, getActivity(), R.layout.parking_bag_list_item_layout, usableBags);
        // EmptyWrapper shows the inflated empty_view with no_usable_bag when the list has no rows;
        // LoadMoreWrapper wraps it and adds a footer.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper emptyWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(getActivity()).
                inflate(R.layout.empty_view, usableRecyclerView, false);
        TextView emptyMessageTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyMessageTv.setText(R.string.no_usable_bag);
        emptyWrapper.setEmptyView(emptyView);
        // loadMore
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(emptyWrapper);
        // Inflated without a parent so it can serve as the wrapper's footer; the reference is kept
        // for showUsableNoMore.
        usableLoadMoreView = LayoutInflater.from(getActivity()).
                inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(usableLoadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new UsableLoadMoreListener(this));

        // The recycler view holds the outer LoadMoreWrapper, which the refresh method later
        // reaches through getAdapter.
        usableRecyclerView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void refreshUsableBags() {
        // Notifying the outer wrapper redraws the whole list, including the empty view and footer;
        // showUsableBags must have run first.
        usableRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showUsableNoMore() {
        // Only the footer text changes to no_more; the load-more listener is not removed here.
        TextView loadMoreTV = (TextView) usableLoadMoreView.findViewById(R.id.load_more_tv);
        loadMoreTV.setText(R.string.no_more);
    }

    //////////////////////////////////////////////////////////////////////////////
    // 历史
    //////////////////////////////////////////////////////////////////////////////
    @Override
    public void showExpiredBags(List<BagOrderInfo> expiredBags) {
        // Mirrors showUsableBags for the expired list, with ExpiredBagAdapter rows and
        // ExpiredLoadMoreListener on the footer.
        expiredRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        expiredRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        // empty view
        ExpiredBagAdapter adapter = new ExpiredBagAdapter(
                this, getActivity(), R.layout.parking_bag_list_item_layout, expiredBags);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper emptyWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(getActivity()).
                inflate(R.layout.empty_view, expiredRecyclerView, false);
        TextView emptyMessageTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyMessageTv.setText(R.string.no_usable_bag);
        emptyWrapper.setEmptyView(emptyView);
        // loadMore
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(emptyWrapper);
        // Kept so showExpiredNoMore can change this footer's text later.
        expiredLoadMoreView = LayoutInflater.from(getActivity()).
                inflate(R.layout.load_more, null, false);
        loadMoreWrapper.setLoadMoreView(expiredLoadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new ExpiredLoadMoreListener(this));

        expiredRecyclerView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void refreshExpiredBags() {
        // Works only after showExpiredBags has installed the adapter chain.
        expiredRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showExpiredNoMore() {
        // Changes only the footer text; paging for the expired list is still up to the presenter.
        TextView loadMoreTV = (TextView) expiredLoadMoreView.findViewById(R.id.load_more_tv);
        loadMoreTV.setText(R.string.no_more);
    }


    @Override
    public void showPackageDialog(BagOrderInfo bagOrderInfo, List<BasePackage> bps) {
        // The dialog receives the bag's parking id, the value 1, the do_bag title and the package
        // list.
        PackageDialog packageDialog = new PackageDialog(getActivity(), bagOrderInfo.getParkId(),
                1, getString(R.string.do_bag), bps,
                getChildFragmentManager(), null);
        // BagPackagePickListener receives this same bps list, so the position the dialog reports
        // indexes directly into it.
        packageDialog.setPickResultListener(
                new BagPackagePickListener(this, bagOrderInfo, bps));
        packageDialog.show();
    }

    /**
     * 续包月需要创建订单
     * @param bagOrderInfo {@link BagOrderInfo}
     * @param bp {@link BasePackage}
     */
    void openBagOrderCreate(BagOrderInfo bagOrderInfo, BasePackage bp) {
        // The parking id, name and address and the chosen package's duration and price go into one
        // Bundle under bag_order_create_bundle.
        Intent intent = new Intent(getActivity(), BagOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parking_id", bagOrderInfo.getParkId());
        bundle.putString("parking_name", bagOrderInfo.getParkingName());
        bundle.putString("parking_addr", bagOrderInfo.getParkingAddr());
        bundle.putInt("duration", bp.getDuration());
        bundle.putInt("price", bp.getPrice());
        intent.putExtra("bag_order_create_bundle", bundle);
        startActivity(intent);
    }

    /**
     * 重新续费需要支付
     */
    final void payForBag(BagOrderInfo bagOrderInfo, BasePackage bp) {
        // Builds BagRequestParams from the park id, a plate and the package's price and duration,
        // then opens the payment dialog with BagPaymentListener bound to this bag.
        PaymentSession.Builder builder = new PaymentSession.Builder(getActivity());
        //设置对应的请求参数
        BagRequestParams params = new BagRequestParams();
        params.parkId = bagOrderInfo.getParkId();

        String plateNo;
        Integer plateColor;
        // A bag in state 2 is paid with the plate currently bound to the user, not the plate on
        // the old order.
        if (bagOrderInfo.getBagState() == 2) {
            //续历史包月时，使用用户当前绑定的车牌。
            String paymentPlateNo = null;
            Integer paymentPlateColor = null;
            UserInfo currentUser = GlobalVariables.getInstance(getActivity()).getUserInfo();
            if (currentUser != null) {
                PlateInfo plateInfo = currentUser.getPlateInfo();
                if (plateInfo != null) {
                    paymentPlateNo = plateInfo.getPlateNo();
                    paymentPlateColor = plateInfo.getPlateColor();
                }
            }

            // Both plate number and colour must be present; otherwise the method logs an error and
            // returns without telling the user.
            if (TextUtils.isEmpty(paymentPlateNo) || paymentPlateColor == null) {
                logger.error("Bag renew failed for user plate info is missing");
                return;
            }
            plateNo = paymentPlateNo;
            plateColor = paymentPlateColor;
        } else {
            // In any other state, the plate stored on the bag order itself is used.
            plateNo = bagOrderInfo.getPlateNo();
            plateColor = bagOrderInfo.getPlateColor();
        }

        params.plateNo = plateNo;
        params.plateColor = plateColor;
        params.price = bp.getPrice();
        params.duration = bp.getDuration();

        builder.setPaymentParams(params)
                .setOnGetPaymentResultListener(
                        new BagPaymentListener(this, bagOrderInfo));
        // The session is created only after its params and result listener are set, and it is
        // shown in this fragment's child fragment manager.
        PaymentSession paymentSession = builder.create();
        //显示支付窗口
        paymentSession.showPaymentDialog(getChildFragmentManager(), null);
    }

    @Override
    public void selectUsableTab() {
        // Selecting tab 0 fires BagTabSelectedListener, which swaps the lists and reloads the
        // first page. If tab 0 is already selected, TabLayout reports a reselect instead, which
        // does nothing.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void selectExpiredTab() {
        // Works like selectUsableTab for position 1, the expired list.
        tabLayout.getTabAt(1).select();
    }

    @Override
    public void showBindPlateFirst() {
        // Shown as a short toast.
        ToastUtils.showShortToast(getActivity(), R.string.bind_plate_first, false);
    }

    @Override
    public void openUniversalBagOrderCreate(String plateNo, Integer plateColor) {
        Intent intent = new Intent(getActivity(), UniversalBagOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("plate_no", plateNo);
        // putInt takes an int, so plateColor is unboxed here and must not be null.
        bundle.putInt("plate_color", plateColor);

        intent.putExtra("bag_order_create_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // The loading dialog shows no message text.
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
        // The API's own message text is shown as given in a short toast.
        ToastUtils.showShortToast(getActivity(), message, false);
    }
}
