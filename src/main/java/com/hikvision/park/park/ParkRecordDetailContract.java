/*
 * Declares the view side of the bill-detail screen: the callbacks the presenter and its response
 * handlers use to push the view model, pay records, prompts, the payment dialog, errors and
 * complaint availability to the fragment.
 */
package com.hikvision.park.park;

import com.cloud.api.bean.BillPayRecordInfo;
import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class ParkRecordDetailContract {

    interface View2 extends IBaseView {

        void setViewModel(ParkRecordDetailViewModel viewModel);

        void showPayRecords(List<BillPayRecordInfo> payRecords);

        void notifyPayRecordsChanged();

        void showChangePrompt(ParkRecordInfo recordInfo);

        void showPaymentDialog3(ParkRecordInfo recordInfo);

        void showRefreshFail();

        void openComplain(Integer parkId, String uniqueId, String parkStartTime);

        void setComplainState(boolean isAvailable);
    }
}
