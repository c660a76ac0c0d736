/*
 * Fragment that shows a parking lot's coupons and starts their purchase. onCreate hands the park
 * id from its arguments to the presenter before the presenter loads data. The presenter then calls
 * back through the contract methods: showCoupons builds the list adapter, and showCouponPayment
 * opens a payment dialog. The options menu opens the lot's rules note, and the loading and error
 * callbacks map to a dialog or toasts.
 */
package com.hikvision.park.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Coupon;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.payment.CouponRequestParams;
import com.hikvision.park.common.third.payment.PaymentSession;

import java.util.List;

public class ParkingLotCouponListFragment extends BaseMvpFragment implements CouponListContract.CouponListView {

    private RecyclerView recyclerView;
    private Integer parkId;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, which builds the concrete presenter type that onCreate and
        // CouponClickListener cast mPresenter to.
        return newPresenter();
    }

    public ParkingLotCouponListPresenter newPresenter() {
        return new ParkingLotCouponListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The park id has to reach the presenter before loadCoupons runs, because that method
        // rejects a null id; missing arguments would throw here.
        this.parkId = (Integer) getArguments().get("park_id");
        ((ParkingLotCouponListPresenter) this.mPresenter).setParkId(this.parkId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_lot_coupon_list, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.parking_coupon_list_recycler_view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items the host activity already added, so only the rule item shows.
        menu.clear();
        inflater.inflate(R.menu.rule, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rule:
                Intent intent = new Intent(getActivity(), NoteViewActivity.class);
                // Opens the note screen with note type 3 and this lot's park id.
                intent.putExtra("note_type", 3);
                intent.putExtra("park_id", this.parkId);
                startActivity(intent);

                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        // The title is set on every resume, so it comes back after returning from the rule screen.
        setToolBarTitle(getString(R.string.coupon));
        super.onResume();
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        // Called once per load result; a new adapter is built each time from the list it is given.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));

        CouponAdapter couponAdapter = new CouponAdapter(this, getActivity(),
                R.layout.parking_coupon_list_item_layout, coupons);
        // EmptyWrapper shows emptyView in place of rows when the coupon list is empty.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter =
                new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(couponAdapter);

        // Inflated with the recycler view as parent but not attached, so its layout params apply
        // and the wrapper decides when to show it.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, this.recyclerView, false);
        TextView empty_tip_tv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        empty_tip_tv.setText(R.string.no_relative_coupon);
        headerAdapter.setEmptyView(emptyView);
        this.recyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void showCouponPayment(Integer parkId, Coupon coupon) {
        // Payment parameters come from the tapped coupon: its price and id. Results go to
        // CouponPaymentListener.
        PaymentSession.Builder paymentSessionBuilder = new PaymentSession.Builder(getActivity());

        CouponRequestParams couponRequestParams = new CouponRequestParams();
        couponRequestParams.price = coupon.getPrice();
        couponRequestParams.couponId = coupon.getCouponId();
        paymentSessionBuilder.setPaymentParams(couponRequestParams)
                .setOnGetPaymentResultListener(new CouponPaymentListener(this));

        // The dialog uses the child fragment manager, so it belongs to this fragment.
        paymentSessionBuilder.create().showPaymentDialog(getChildFragmentManager(), null);
    }


    @Override
    public void showLoading() {
        // The empty message and true flag are passed straight to the base class loading dialog.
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
