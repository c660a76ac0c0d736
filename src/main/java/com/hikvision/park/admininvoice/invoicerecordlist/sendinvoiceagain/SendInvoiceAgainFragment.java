/*
 * Resend-invoice screen. It requires an invoice with an id in its arguments and pre-fills the
 * email field from that invoice. The send button is wired to EmailSendClickListener, which hands
 * the address to the InvoiceResendPresenter created here. The presenter reports back through the
 * view methods below. Each of these shows a toast or the loading dialog; on success it shows a
 * toast and then leaves the screen.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.sendinvoiceagain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;

/**
 * 再次发送电子发票.
 */

public class SendInvoiceAgainFragment extends BaseMvpFragment
        implements SendInvoiceAgainContract.SendInvoiceAgainView {

    /**
     * Set once in onCreate and read by EmailSendClickListener for the invoice id, so it is
     * non-null from creation onwards.
     */
    InvoiceInfo invoiceInfo;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public InvoiceResendPresenter newPresenter() {
        return new InvoiceResendPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, or this line throws before the check below; the
        // invoice must be stored under the key "invoiceInfo".
        invoiceInfo = (InvoiceInfo) getArguments().getSerializable("invoiceInfo");
        if (invoiceInfo == null || invoiceInfo.getInvoiceId() == null) {
            throw new RuntimeException("invoice or invoice id is null!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_invoice_again, container, false);

        final ClearEditText emailAddressEt = (ClearEditText) view.findViewById(R.id.email_address_et);
        final Button sendBtn = (Button) view.findViewById(R.id.send_invoice_again_btn);
        // The field starts with the invoice's stored email, so the user can resend to the same
        // address or edit it first.
        emailAddressEt.setText(invoiceInfo.getEmail());
        emailAddressEt.requestFocus();
        // 设置光标移到最前面
        emailAddressEt.setSelection(0);
        sendBtn.setOnClickListener(new EmailSendClickListener(this, emailAddressEt));
        emailAddressEt.addTextChangedListener(new EmailTextWatcher(this, emailAddressEt, sendBtn));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.send_invoice_again));
    }

    @Override
    public void showEmailIllegal() {
        ToastUtils.showShortToast(getActivity(), R.string.email_illegal, false);
    }

    @Override
    public void showSendSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.send_invoice_again_success, true);
        // Going back right after the toast closes this screen once the resend succeeds; the error
        // callbacks below only toast and keep it open.
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String errorMessage) {
        ToastUtils.showShortToast(getActivity(), errorMessage, false);
    }
}
