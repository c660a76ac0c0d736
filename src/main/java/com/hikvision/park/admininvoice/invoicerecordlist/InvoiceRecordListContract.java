/*
 * Declares the calls the list presenter and callback make on the list screen's view.
 */
package com.hikvision.park.admininvoice.invoicerecordlist;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class InvoiceRecordListContract {

    /**
     * Adds list-specific callbacks to the loading and error methods inherited from IBaseView.
     */
    interface View2 extends IBaseView {
        void showInvoices(List<InvoiceInfo> invoiceList);

        void showNoMore();

        void notifyListChanged();
    }
}
