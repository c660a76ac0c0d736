/*
 * Loads and submits a bill complaint for one uniqueId and parkId pair. setParkInfo stores the ids
 * and onAttachView attaches the view, and whichever of the two comes second starts the load, so
 * their order does not matter. Results arrive at ComplainInfoCallback and SubmitResultCallback,
 * which drive the view.
 */
package com.hikvision.park.park.complain;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.BillComplainInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;

import org.apache.log4j.Logger;

public class BillComplainPresenter extends BasePresenter {
    static final Logger logger = Logger.getLogger(BillComplainPresenter.class);
    private String uniqueId;
    private Integer parkId;

    /**
     * Set by ComplainInfoCallback; once it is non-null, a later attach does not reload.
     */
    BillComplainInfo complainInfo;

    @Override
    protected void attachView(Object view) {
        onAttachView((BillComplainContract.BillComplainView) view);
    }

    public BillComplainPresenter(Context context) {
        super(context);
    }

    protected void onAttachView(BillComplainContract.BillComplainView view) {
        super.attachView(view);
        // A parkId of 0 passes this check, so only a null or empty uniqueId blocks the load.
        if (complainInfo == null && !TextUtils.isEmpty(uniqueId) && parkId != null) {
            loadComplainInfo();
        }
    }
    public void setParkInfo(String uniqueId, Integer parkId) {
        this.uniqueId = uniqueId;
        this.parkId = parkId;
        if (getView() != null) {
            loadComplainInfo();
        }
    }

    private void loadComplainInfo() {
        ((BillComplainContract.BillComplainView) getView()).showLoading();
        addSubscription(mApi.getBillComplainInfo(uniqueId, parkId)
                .subscribe(newSubscriber(new ComplainInfoCallback(this),
                        (IBaseView) getView(), false)));
    }


    /**
     * complainTime is the yyyyMMddHHmm string from TimeSelectListener. The view must be attached,
     * because getView is cast and called directly.
     */
    public void submitComplain(String complainTime, String complainContent) {
        ((BillComplainContract.BillComplainView) getView()).showLoading();
        addSubscription(mApi.submitBillComplain(uniqueId, parkId, complainTime, complainContent)
                .subscribe(newSubscriber(new SubmitResultCallback(this),
                        (IBaseView) getView(), false)));
    }


}
