/*
 * Shows one invoice's details. The fragment takes the invoice from its arguments at creation and
 * requests fresh detail by id on every resume. It redraws from the response according to status,
 * and only a successful invoice reveals the issue time, the check link and the send-again button.
 * invoiceInfo is shared with SendInvoiceAgainClickListener, which passes it on to the send-again
 * screen.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;

import org.apache.log4j.Logger;

public class InvoiceDetailFragment extends BaseMvpFragment<InvoiceDetailContract.View2, InvoiceDetailPresenter>
        implements InvoiceDetailContract.View2 {
    private static Logger logger = Logger.getLogger(InvoiceDetailFragment.class);
    /**
     * Read by SendInvoiceAgainClickListener; it holds the arguments copy until the first response
     * replaces it.
     */
    InvoiceInfo invoiceInfo;
    private View rootView;
    /**
     * Kept as a field so that showInvoiceDetail can reveal the button for successful invoices.
     */
    private Button sendAgainButton;

    @Override
    public InvoiceDetailPresenter createPresenter() {
        return newPresenter();
    }

    public InvoiceDetailPresenter newPresenter() {
        return new InvoiceDetailPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The fragment must be created with arguments holding "invoiceInfo", as
        // InvoiceDetailActivity does; null arguments would throw here.
        invoiceInfo = (InvoiceInfo) arguments.getSerializable("invoiceInfo");
        // The id is checked now because onResume needs it for every detail request.
        if (invoiceInfo == null||invoiceInfo.getInvoiceId()==null) {
            throw new RuntimeException("invoice or invoice id is null!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoice_detail, container, false);
        sendAgainButton = ((Button) rootView.findViewById(R.id.send_invoice_again_btn));
        sendAgainButton.setOnClickListener(new SendInvoiceAgainClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.invoice_detail));
        // This runs on every resume, including a return from the send-again screen through the
        // back stack, so the detail is fetched again each time.
        mPresenter.loadInvoiceDetail(invoiceInfo.getInvoiceId());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * update the invoice detail ui according to the invoice status
     */
    @Override
    public void showInvoiceDetail(InvoiceInfo newInvoiceInfo) {
        // The fresh copy is stored before validation, so send-again uses the latest data even when
        // the status is rejected below.
        this.invoiceInfo = newInvoiceInfo;
        TextView invoiceStateTV = (TextView) rootView.findViewById(R.id.invoice_state_tv);
        // A null or unknown status logs an error and returns before the detail layout is made
        // visible or any field is filled.
        if (newInvoiceInfo.getInvoiceStatus() == null) {
            logger.error("get invoice from msp,the info state is null!");
            return;
        } else if (newInvoiceInfo.getInvoiceStatus() == 0) {
            invoiceStateTV.setText(getString(R.string.invoice_status_faile));
            invoiceStateTV.setBackgroundResource(R.color.invoice_status_faile_bg_color);
        } else if (newInvoiceInfo.getInvoiceStatus() == 1) {
            invoiceStateTV.setText(getString(R.string.invoice_status_process));
            invoiceStateTV
                    .setBackgroundResource(R.color.invoice_status_process_bg_color);
        } else if (newInvoiceInfo.getInvoiceStatus() == 2) {
            invoiceStateTV.setText(getString(R.string.invoice_status_success));
            invoiceStateTV.setBackgroundResource(R.color.invoice_status_success_bg_color);

            // Only status 2 reveals the check layout, issue time, divider, check link and
            // send-again button; the other statuses do not change their visibility.
            RelativeLayout rl = (RelativeLayout) rootView.findViewById(
                    R.id.invoice_check_layout);
            rl.setVisibility(View.VISIBLE);
            TextView timeTV = (TextView) rootView.findViewById(
                    R.id.invoice_issue_time_tv);
            timeTV.setText(newInvoiceInfo.getInvoiceCompleteTime());
            View view =
                    rootView.findViewById(R.id.invoice_check_interval_view);
            view.setVisibility(View.VISIBLE);
            TextView checkInvoiceTV =
                    (TextView) rootView.findViewById(R.id.check_invoice_tv);
            checkInvoiceTV.setOnClickListener(new CheckInvoiceClickListener(this));
            sendAgainButton.setVisibility(View.VISIBLE);
        } else {
            logger.error("get invoice from msp,the info state illegal!");
            return;
        }
        LinearLayout ll = (LinearLayout) rootView.findViewById(
                R.id.invoice_detail_layout);
        // The fields below fill from newInvoiceInfo. Title type 1 shows the company label and any
        // other value the person label. The amount goes through AmountUtils.fen2yuan into the yuan
        // string.
        ll.setVisibility(View.VISIBLE);
        ((ComposeTextView) rootView.findViewById(
                R.id.invoice_email_tv))
                .setMText(newInvoiceInfo.getEmail());
        ((ComposeTextView) rootView.findViewById(
                R.id.invoice_email_title_tv))
                .setMText(getString(R.string.email_address_colon));
        ((ComposeTextView) rootView.findViewById(
                R.id.invoice_title_tv))
                .setMText(newInvoiceInfo.getInvoiceTitle());
        ((ComposeTextView) rootView.findViewById(
                R.id.invoice_title_title_tv))
                .setMText(getString(R.string.invoice_title_colon));
        ((TextView) rootView.findViewById(
                R.id.invoice_content_tv))
                .setText(getString(R.string.invoice_content));
        ((TextView) rootView.findViewById(
                R.id.invoice_amount_tv)).setText(
                getString(R.string.yuan,
                        AmountUtils.fen2yuan(Long.valueOf(newInvoiceInfo.getInvoiceAmount().intValue()))));
        ((TextView) rootView.findViewById(
                R.id.invoice_title_type_tv)).setText(
                newInvoiceInfo.getInvoiceTitleType() == 1 ?
                        getString(R.string.title_type_company) : getString(R.string.title_type_person));
        ((TextView) rootView.findViewById(
                R.id.invoice_request_time_tv))
                .setText(newInvoiceInfo.getInvoiceRequestTime());
        ((TextView) rootView.findViewById(
                R.id.invoice_tax_tv))
                .setText(newInvoiceInfo.getTaxpayerId());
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
    public void showApiError(String errorMsg) {
        ToastUtils.showShortToast(getActivity(), errorMsg, false);
    }
}
