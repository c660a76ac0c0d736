/*
 * Loads one booking by order number, turns it into display strings on a BookDetailViewModel, and
 * handles cancel and rebook requests from the detail view. setOrderNo must be called before the
 * view is attached, because attaching immediately calls loadBookOrderDetail, which rejects a null
 * orderNo. Network results arrive through the action classes OrderLoadAction, CancelPreviewAction,
 * CancelOrderAction and PackageListAction, which read and write this presenter's package-visible
 * orderInfo, timer and viewModel fields. For an order in state 1, a countdown refreshes the
 * remaining-time text every second and reloads the order when it ends; detachView cancels that
 * countdown.
 */
package com.hikvision.park.user.book;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.DateUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;

public class BookDetailPresenter extends BasePresenter {

    /**
     * Set through setOrderNo; used by both the detail load and cancelOrder.
     */
    private String orderNo;

    BookDetailViewModel viewModel;

    CountdownTimer timer;

    /**
     * Holds the last order delivered by OrderLoadAction; previewCancel and loadPackageList
     * dereference it, so a load must have completed before they are called.
     */
    BookOrderInfo orderInfo;

    /**
     * Field initialisers run after the super(context) call, so this lookup happens once the base
     * constructor has finished; bindOrderInfo indexes this array by the order's plate colour code.
     */
    private String[] plateColors = getContext().getResources().getStringArray(R.array.plate_colors_short);

    public BookDetailPresenter(Context context) {
        super(context);
        viewModel = new BookDetailViewModel();
    }

    @Override
    protected void attachView(Object view) {
        // Routes the untyped attach through bindView so attaching also triggers the first load.
        bindView((BookDetailContract.BookDetailView) view);
    }

    // Loads the order as soon as the view is attached.
    protected void bindView(BookDetailContract.BookDetailView view) {
        // The base attach must come first so that getView returns this view inside
        // loadBookOrderDetail.
        super.attachView(view);
        loadBookOrderDetail();
    }

    @Override
    protected void detachView() {
        super.detachView();
        // The timer exists only after an order in state 1 has been loaded.
        if (null != timer) {
            timer.cancel();
        }
    }

    final void loadBookOrderDetail() {
        // Throws NullPointerException if setOrderNo was not called before the view was attached.
        com.google.common.base.Preconditions.checkNotNull(orderNo);
        ((BookDetailContract.BookDetailView) getView()).showLoading();
        // On success OrderLoadAction stores the order, restarts the countdown when needed and
        // binds the view model.
        addSubscription(mApi.getBookOrderDetailInfo(orderNo).subscribe(
                newSubscriber(new OrderLoadAction(this), (IBaseView) this.getView(), false)
        ));
    }

    void bindOrderInfo(BookOrderInfo orderInfo) {
        viewModel.orderNoText.set(getContext().getString(R.string.order_no_format, orderInfo.getOrderNo()));
        viewModel.parkingName.set(orderInfo.getParkingName());
        viewModel.parkingAddress.set(orderInfo.getParkingAddr());
        // The plate colour code is used directly as an index, so it must fall within the
        // plate_colors_short array.
        viewModel.plateNo.set(orderInfo.getPlateNo() + " " + plateColors[orderInfo.getPlateColor()]);
        viewModel.orderState.set(orderInfo.getOrderState());
        // Remaining time is end minus the server's current time; for example, 500,000 − 380,000 =
        // 120,000 ms = 120 s uses left_format, while 45,000 ms = 45 s shows the under-one-minute
        // text.
        int millis = (int) (Long.valueOf(orderInfo.getEndTime()) - Long.valueOf(orderInfo.getCurrSystemTime()));
        int secs = millis / 1000;
        if (secs < 60) {
            viewModel.leftTime.set(getContext().getString(R.string.left_less_than_one_minute));
        } else {
            viewModel.leftTime.set(getContext().getString(R.string.left_format,
                    TimeTransUtils.transSecondsToHm(getContext().getResources(), millis / 1000)));
        }
        // States 3 to 6 show the refund section; states 3 and 5 show a refund request time and
        // states 4 and 6 a finish time, the same grouping the view model uses for the refunding
        // and refunded icons.
        if (orderInfo.getOrderState() == 3 || orderInfo.getOrderState() == 4
                || orderInfo.getOrderState() == 5 || orderInfo.getOrderState() == 6) {
            viewModel.showRefund.set(true);
            viewModel.cancelTime.set(DateUtils.timeStampToStr(Long.valueOf(orderInfo.getCancelTime())));
            if (orderInfo.getOrderState() == 3 || orderInfo.getOrderState() == 5) {
                viewModel.refundTime.set(getContext().getString(R.string.refund_request_time_format,
                        DateUtils.timeStampToStr(Long.valueOf(orderInfo.getRefundTime()))));
            } else {
                viewModel.refundTime.set(getContext().getString(R.string.refund_finish_time_format,
                        DateUtils.timeStampToStr(Long.valueOf(orderInfo.getRefundTime()))));
            }
        } else {
            viewModel.showRefund.set(false);
        }
        viewModel.bookTime.set(getContext().getString(R.string.book_time_format,
                DateUtils.timeStampToStr(Long.valueOf(orderInfo.getStartTime()))));
        // millis is reused here for the booked span from start to end, not the time left.
        millis = (int) (Long.valueOf(orderInfo.getEndTime()) - Long.valueOf(orderInfo.getStartTime()));
        // Price is divided by 100 and printed as a float, so a price of 1500 becomes "15.0".
        viewModel.packageInfo.set(getContext().getString(R.string.book_package_info_format,
                String.valueOf(orderInfo.getPrice() / 100.0f),
                TimeTransUtils.transSecondsToHm(getContext().getResources(), millis / 1000)));
        viewModel.canCancel.set(isCancelAllowed(orderInfo));
    }

    /**
     * Cancelling is allowed only while the remaining milliseconds strictly exceed the limit
     * multiplied by 1000; with a limit of 600, exactly 600,000 ms left gives false and 600,001
     * gives true.
     */
    private boolean isCancelAllowed(BookOrderInfo orderInfo) {
        return (Long.valueOf(orderInfo.getEndTime()) - Long.valueOf(orderInfo.getCurrSystemTime()))
                > orderInfo.getCancelTimeLimit() * 1000L;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Takes the order number from the loaded orderInfo, while cancelOrder uses the orderNo field.
     */
    public void previewCancel() {
        ((BookDetailContract.BookDetailView) getView()).showLoading();
        addSubscription(mApi.previewBookOrderCancelResult(orderInfo.getOrderNo()).subscribe(
                newSubscriber(new CancelPreviewAction(this), (IBaseView) this.getView(), false)
        ));
    }

    /**
     * cancelTime is the value CancelChooseListener takes from the previewed order; on success
     * CancelOrderAction reports completion and reloads.
     */
    public void cancelOrder(String cancelTime) {
        ((BookDetailContract.BookDetailView) getView()).showLoading();
        addSubscription(mApi.cancelBookOrder(orderNo, cancelTime).subscribe(
                newSubscriber(new CancelOrderAction(this), (IBaseView) this.getView(), false)
        ));
    }

    public void loadPackageList() {
        // The plate check runs before any network call; without a plate the view only gets the
        // prompt.
        if (!hasPlateNo()) {
            ((BookDetailContract.BookDetailView) getView()).showPlateRequired();
        } else {
            ((BookDetailContract.BookDetailView) getView()).showLoading();
            addSubscription(mApi.getBookPackageInfo(orderInfo.getParkId()).subscribe(
                    newSubscriber(new PackageListAction(this), (IBaseView) this.getView(), false)
            ));
        }
    }

    private boolean hasPlateNo() {
        PlateInfo info = GlobalVariables.getInstance(getContext()).getUserInfo().getPlateInfo();
        return null != info && !TextUtils.isEmpty(info.getPlateNo());
    }

    /**
     * Counts down on the main presenter's fields; it is created and started only by
     * OrderLoadAction.
     */
    class CountdownTimer extends CountDownTimer {

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reloading starts a new countdown if the order is still in state 1, and rebinds the
            // view model otherwise.
            loadBookOrderDetail();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are truncated, so 59,999 ms counts as 59 s and shows the
            // under-one-minute text.
            if (millisUntilFinished / 1000L < 60L) {
                viewModel.leftTime.set(getContext().getString(R.string.left_less_than_one_minute));
            } else {
                viewModel.leftTime.set(getContext().getString(R.string.left_format,
                        TimeTransUtils.transSecondsToHm(getContext().getResources(), (int) (millisUntilFinished / 1000))));
            }
        }
    }
}
