/*
 * Loads and refreshes one parking record, polls it every two minutes while parking is not
 * finished, and starts payment when a refresh finds the amount unchanged. Responses go to
 * ParkRecordInfoAction, which fills the shared view model and pay-record list and then replaces
 * recordInfo. PayOrderAction, RefreshHandler and the payment listeners all lead back to a reload.
 * recordInfo also holds just the ids when loading is requested before a view is attached.
 */
package com.hikvision.park.park;

import android.content.Context;
import android.os.Handler;

import com.cloud.api.bean.BillPayRecordInfo;
import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;
import com.hikvision.park.common.third.payment.PaymentHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class ParkRecordDetailPresenter extends BasePresenter {

    private static final Logger logger = Logger.getLogger(ParkRecordDetailPresenter.class);

    /**
     * Last record received, or a placeholder holding only ids; its shouldPayLeft is the baseline a
     * refresh compares against.
     */
    ParkRecordInfo recordInfo;
    ParkRecordDetailViewModel viewModel;
    /**
     * One list object for the screen's lifetime; the adapter is built on it once and later
     * responses refill it.
     */
    List<BillPayRecordInfo> payRecords = new ArrayList<>();
    /**
     * Timer ticks run on the Timer's thread, and posting through this handler moves the reload to
     * the thread that created the presenter, whose looper the no-argument Handler uses.
     */
    Handler handler = new RefreshHandler(this);
    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected void attachView(Object view) {
        bindView((ParkRecordDetailContract.View2) view);
    }

    public ParkRecordDetailPresenter(Context context) {
        super(context);
    }

    /**
     * Polling starts at attach unless the known record is finished. A placeholder holding only ids
     * has no finished flag, so it polls, and the tick at delay 0 performs the first real load.
     */
    protected void bindView(ParkRecordDetailContract.View2 view) {
        super.attachView(view);
        //优化 已停车完 需不需要轮询？
        if (recordInfo == null || recordInfo.getIsFinished() == null || recordInfo.getIsFinished() == 0) {
            startPolling();
        }
    }

    @Override
    protected void detachView() {
        super.detachView();
        stopPolling();
    }

    /**
     * Used by polling and after a balance order; unlike refreshRecord it never auto-pays.
     */
    final void reloadRecord() {
        if (recordInfo != null) {
            loadRecordDetail(recordInfo.getUniqueId(), recordInfo.getParkId());
        }
    }

    /**
     * With no view attached the request cannot show loading or deliver results, so the ids are
     * kept in recordInfo for the first poll tick to use.
     */
    public void loadRecordDetail(String uniqueId, Integer parkId) {
        if (getView() != null) {
            requestRecordDetail(uniqueId, parkId, false);
        } else {
            if (recordInfo == null) {
                recordInfo = new ParkRecordInfo();
            }
            recordInfo.setUniqueId(uniqueId);
            recordInfo.setParkId(parkId);
        }
    }

    /**
     * Auto-pay is requested only when the current amount is known: a shouldPayLeft of 0 or more
     * enables it, while null or a negative value just reloads.
     */
    public void refreshRecord() {
        if (recordInfo != null) {
            requestRecordDetail(recordInfo.getUniqueId(), recordInfo.getParkId(),
                    (recordInfo.getShouldPayLeft() != null && recordInfo.getShouldPayLeft() >= 0));
        }
    }

    public void reloadAfterPayment() {
        if (recordInfo != null) {
            loadRecordDetail(recordInfo.getUniqueId(), recordInfo.getParkId());
        }
    }

    public void showComplain() {
        ((ParkRecordDetailContract.View2) getView()).openComplain(recordInfo.getParkId(),
                recordInfo.getUniqueId(),
                recordInfo.getParkStartTime());
    }

    private void startPolling() {
        timer = new Timer();
        timerTask = new RefreshTimerTask(this);
        // Delay 0 and a period of 2 * 60 * 1000 = 120000 ms give one reload right away, then one
        // every two minutes.
        timer.schedule(timerTask, 0, 2 * 60 * 1000);
    }

    /**
     * A cancelled Timer cannot be rescheduled, so startPolling builds a new Timer and task each
     * time.
     */
    final void stopPolling() {
        if (timer != null) {
            timer.cancel();
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
    }

    /**
     * autoPay travels with the response handler, so the pay decision is made against the amount
     * that actually arrives.
     */
    private void requestRecordDetail(final String uniqueId, Integer parkId,
                                     final boolean autoPay) {
        ((ParkRecordDetailContract.View2) getView()).showLoading();

        addSubscription(mApi.getParkRecordDetailInfo(uniqueId, parkId)
                .subscribe(newSubscriber(new ParkRecordInfoAction(this, autoPay),
                        (IBaseView) getView(), false)));
    }

    /**
     * Creates a balance-type order for this record. On this screen it is called only when the
     * remaining amount is 0 and unchanged, and success reloads the record.
     */
    final void payBill() {
        ((ParkRecordDetailContract.View2) getView()).showLoading();
        addSubscription(mApi.createBillPayOrder(recordInfo.getUniqueId(),
                recordInfo.getParkId(),
                PaymentHelper.PaymentType.BALANCE,
                recordInfo.getBusiType())
                .subscribe(newSubscriber(new PayOrderAction(this), (IBaseView) getView(), false)));
    }

    /**
     * Missing amounts become -1. status is 3 when finished. Otherwise, with both amounts known, it
     * is 0 when both are 0, 1 when money is still owed, and 2 when nothing is left but the total
     * is above 0; it is -1 in all other cases. Example: left 0 and total 300 give 2.
     */
    void fillViewModel(ParkRecordDetailViewModel viewModel, ParkRecordInfo recordInfo) {
        viewModel.parkingName.set(recordInfo.getParkingName());
        viewModel.parkingAddr.set(recordInfo.getParkingAddr());
        viewModel.berthNo.set(recordInfo.getBerthNo());
        viewModel.parkInTime.set(recordInfo.getParkStartTime());
        viewModel.parkPeriodTime.set(recordInfo.getParkPeriodTime());
        viewModel.plateNo.set(recordInfo.getPlateNo());
        viewModel.plateColor.set(recordInfo.getPlateColor());
        viewModel.payRuleDes.set(recordInfo.getPayRuleDes());
        viewModel.shouldPayLeft.set((recordInfo.getShouldPayLeft() == null)
                ? -1 : recordInfo.getShouldPayLeft());
        viewModel.shouldPayTotal.set((recordInfo.getShouldPayTotal() == null) ? -1
                : recordInfo.getShouldPayTotal());
        viewModel.stopPicture.set(recordInfo.getStopPicture());

        boolean payInfoUnavailable = (recordInfo.getShouldPayLeft() == null
                || recordInfo.getShouldPayLeft() < 0
                || recordInfo.getShouldPayTotal() == null
                || recordInfo.getShouldPayTotal() < 0);
        viewModel.payInfoUnavailable.set(payInfoUnavailable);
        boolean hasPayRecords = (recordInfo.getPayRecords() != null
                && recordInfo.getPayRecords().size() > 0);
        // payState records only whether the record carries any payment rows.
        viewModel.payState.set(hasPayRecords);

        int payState = -1;
        if (recordInfo.getIsFinished() == 1) {
            payState = 3;
        } else if (!payInfoUnavailable) {
            if (recordInfo.getShouldPayLeft() == 0
                    && recordInfo.getShouldPayTotal() == 0) {
                payState = 0;
            } else if (recordInfo.getShouldPayLeft() > 0) {
                payState = 1;
            } else if (recordInfo.getShouldPayLeft() == 0) {
                payState = 2;
            }
        }
        viewModel.status.set(payState);
    }
}
