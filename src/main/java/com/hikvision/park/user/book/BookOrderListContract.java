package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class BookOrderListContract {

    /**
     * Implemented by the booked order list. The three tabs are to be parked (usable), finished and
     * refund, which the presenter loads as order types one, two and three.
     */
    interface BookOrderListView extends IBaseView {
        void selectToBeParkedTab();

        void selectFinishedTab();

        void selectRefundTab();

        void showUsableList(List<BookOrderInfo> orderInfos);

        void refreshUsableList();

        void showUsableNoMore();

        void showFinishedList(List<BookOrderInfo> orderInfos);

        void refreshFinishedList();

        void showFinishedNoMore();

        void showRefundList(List<BookOrderInfo> orderInfos);

        void refreshRefundList();

        void showRefundNoMore();

        void showCancelPreview(BookOrderInfo bookOrderInfo);

        void showCannotCancel();

        void showCancelled();

        void showPackagePicker(BookOrderInfo bookOrderInfo, List<BasePackage> list);

        void showBindPlateFirst();
    }
}
