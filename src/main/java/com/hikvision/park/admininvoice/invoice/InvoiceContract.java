package com.hikvision.park.admininvoice.invoice;

import com.hikvision.park.common.base.IBaseView;

public class InvoiceContract {

    /**
     * View side of the invoice form. The check* methods run the next step of the submit chain.
     */
    interface BagListView extends IBaseView {
        void showMaxAmount(Integer maxInvoiceAmount);

        void showZeroAmountTip();

        void showConfirmDialog();

        void showEmailIllegal();

        void checkAmount();

        void showAmountFormatError();

        void showAmountZeroError();

        void showAmountOverrun();

        void checkTaxpayerId();

        void showTaxIllegal();

        void onInvoiceSuccess();
    }
}
