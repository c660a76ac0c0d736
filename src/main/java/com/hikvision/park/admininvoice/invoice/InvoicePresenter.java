/*
 * Loads the user's maximum invoice amount once per presenter and validates the form in a fixed
 * order: email, then amount, then taxpayer ID. Each step calls back into the view, either to start
 * the next step or to show an error. Network requests go through mApi and are registered with
 * addSubscription, and their results arrive in InvoiceAmountCallback and InvoiceSubmitCallback.
 */
package com.hikvision.park.admininvoice.invoice;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.InspectionUtils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class InvoicePresenter extends BasePresenter<InvoiceContract.BagListView> {

    /**
     * Shared with InvoiceAmountCallback, which logs an illegal limit through it.
     */
    static final Logger logger = Logger.getLogger(InvoicePresenter.class);
    /**
     * Cleared on the first attach, so later re-attachments of a view do not reload the limit.
     */
    private boolean needsLoad = true;

    @Override
    protected void attachView(InvoiceContract.BagListView mvpView) {
        loadOnFirstAttach(mvpView);
    }

    public InvoicePresenter(Context context) {
        super(context);
    }

    protected void loadOnFirstAttach(InvoiceContract.BagListView mvpView) {
        // The base attach must run first so that getView returns the new view inside
        // loadAmountInfo.
        super.attachView(mvpView);

        if (needsLoad) {
            needsLoad = false;
            loadAmountInfo();
        }
    }

    /**
     * 获取该用户能够开的最大发票金额
     */
    public void loadAmountInfo() {
        getView().showLoading();
        addSubscription(mApi.getUserInvoiceAmountInfo()
                .subscribe(newSubscriber(new InvoiceAmountCallback(this),
                        getView(), false)));
    }

    /**
     * 验证邮箱规则
     *
     * @param email
     */
    public void checkEmail(String email) {
        boolean emailAddress = InspectionUtils.isEmailAddress(email);
        if (emailAddress) {
            // A valid email hands control back to the view, which goes on to the amount check.
            getView().checkAmount();
        } else {
            getView().showEmailIllegal();
        }
    }

    /**
     * 开票金额验证
     *
     * @param amount          用户输入的金额
     * @param maxInvoiceAmout 后台返回的最大可开的金额
     */
    public void checkAmount(String amount, Integer maxInvoiceAmout) {
        int tempAmount;
        try {
            // Input that yuan2fen cannot parse ends the chain with a format error.
            tempAmount = AmountUtils.yuan2fen(amount);
        } catch (NumberFormatException e) {
            logger.error(Log4J.getErrorInfoFromException(e));
            getView().showAmountFormatError();
            return;
        }

        if (tempAmount == 0) {
            getView().showAmountZeroError();
        } else {
            // A null limit, left by a failed load, disables this check. For example, with a limit
            // of 5000, a converted input of 5001 shows the overrun toast and 5000 passes.
            if (maxInvoiceAmout != null && tempAmount > maxInvoiceAmout) {
                getView().showAmountOverrun();
            } else {
                getView().checkTaxpayerId();
            }
        }
    }

    /**
     * 开票
     *
     * @param titleType   发票抬头类型：1 单位 ，2 个人
     * @param invoiceFee  发票金额
     * @param invoiceName 发票抬头
     * @param invoiceType 电子发票 1
     * @param email       邮箱
     * @param taxpayerId  纳税人识别号
     */
    public void invoice(int titleType, int invoiceFee, String invoiceName, int invoiceType,
                        String email, String taxpayerId) {
        getView().showLoading();
        addSubscription(mApi.invoice(titleType, invoiceFee, invoiceName, invoiceType, email, taxpayerId)
                .subscribe(newSubscriber(new InvoiceSubmitCallback(this), getView(), false)));
    }

    public void checkTaxpayerId(int titleType, String taxpayerId) {
        // Type 1 requires a taxpayer ID that passes isTaxlegal. Type 2 accepts an empty ID but
        // checks a non-empty one, and any other type goes straight to the confirm dialog.
        if (titleType == 1 && !InspectionUtils.isTaxlegal(taxpayerId)) {
            getView().showTaxIllegal();
        } else if (titleType == 2 && !TextUtils.isEmpty(taxpayerId) && !InspectionUtils.isTaxlegal(taxpayerId)) {
            getView().showTaxIllegal();
        } else {
            getView().showConfirmDialog();
        }
    }

}
