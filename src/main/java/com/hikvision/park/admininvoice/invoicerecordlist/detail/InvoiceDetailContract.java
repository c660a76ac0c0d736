/*
 * Declares the single call the detail presenter makes on the detail screen.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.detail;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.park.common.base.IBaseView;

public class InvoiceDetailContract {

    interface View2 extends IBaseView {
        void showInvoiceDetail(InvoiceInfo invoiceInfo);
    }
}
