/*
 * Declares the view methods the resend screen adds beyond the base view: one for a rejected email
 * address and one for a successful send.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.sendinvoiceagain;

import com.hikvision.park.common.base.IBaseView;

public class SendInvoiceAgainContract {

    interface SendInvoiceAgainView extends IBaseView {

        /**
         * 邮箱地址非法.
         */
        void showEmailIllegal();

        /**
         * 发送发票成功.
         */
        void showSendSuccess();
    }
}
