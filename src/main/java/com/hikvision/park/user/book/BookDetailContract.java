/*
 * Declares the callbacks the booking detail presenter drives on its view: the bound detail model,
 * a cancel preview or refusal, cancel completion, a rebook package picker, and a plate-required
 * prompt.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class BookDetailContract {

    interface BookDetailView extends IBaseView {
        void showDetail(BookDetailViewModel viewModel);

        void showCancelPreview(BookOrderInfo orderInfo);

        void showCannotCancel();

        void showCancelDone();

        void showPackagePicker(BookOrderInfo orderInfo, List<BasePackage> packages);

        void showPlateRequired();
    }
}
