/*
 * Routes the loaded complaint info to a screen state by its complain state: 3 shows refusal, 1 the
 * edit form and 2 the existing complaint; other values change nothing.
 */
package com.hikvision.park.park.complain;

import com.cloud.api.bean.BillComplainInfo;

class ComplainInfoCallback implements rx.functions.Action1 {
    final BillComplainPresenter presenter;

    ComplainInfoCallback(BillComplainPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call(Object o) {
        handleComplainInfo((BillComplainInfo) o);
    }

    public void handleComplainInfo(BillComplainInfo complainInfo) {
        // Stored before the null check, so even a result without a state stops onAttachView from
        // loading again.
        presenter.complainInfo = complainInfo;
        // A null state only logs, leaving the view as it was.
        if (complainInfo.getComplainState() == null) {
            BillComplainPresenter.logger.error("bill complain state is null!");
            return;
        }
        if (complainInfo.getComplainState() == 3) {
            //不能投诉
            ((BillComplainContract.BillComplainView) presenter.getView()).showCannotComplain();
        } else if (complainInfo.getComplainState() == 1) {
            //可投诉，用户未投诉
            ((BillComplainContract.BillComplainView) presenter.getView()).showEditState();
        } else if (complainInfo.getComplainState() == 2) {
            ((BillComplainContract.BillComplainView) presenter.getView()).showComplainInfo(complainInfo);
        }
    }
}
