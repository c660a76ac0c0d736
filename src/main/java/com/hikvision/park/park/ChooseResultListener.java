/*
 * Receives the user's answer from the bill-change prompt and, only when the user accepts, opens
 * the payment dialog for the updated record it was built with.
 */
package com.hikvision.park.park;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.dialog.BillChangePromptDialog;

class ChooseResultListener implements BillChangePromptDialog.OnChooseResultListener {

    final ParkRecordDetailFragment fragment;
    final ParkRecordInfo info;

    ChooseResultListener(final ParkRecordDetailFragment fragment,
                                ParkRecordInfo info) {
        super();
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void getChooseResult(boolean result) {
        if (result) {
            fragment.showPaymentDialog3(info);
        }
    }
}
