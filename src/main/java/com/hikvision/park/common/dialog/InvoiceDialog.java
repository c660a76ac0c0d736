/*
 * Shows a full-window confirmation of invoice details and reports whether the user accepted them.
 * onCreate reads an InvoiceInfo from the fragment arguments and stops if it is absent.
 * onCreateView fills the amount, type, title, email and taxpayer fields from that InvoiceInfo.
 * Both buttons pass their answer to the optional OnChooseResultListener and then dismiss the
 * dialog.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import org.apache.log4j.Logger;

/**
 * @description：确认发票对话框
 */
public class InvoiceDialog extends AppCompatDialogFragment {

    private static final Logger log = Logger.getLogger(InvoiceDialog.class);

    private InvoiceInfo mInvoiceInfo;

    /**
     * The full-window style is set in the constructor so it is in place before the dialog window
     * is created.
     */
    public InvoiceDialog() {
        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Callers must supply arguments holding a serializable InvoiceInfo under the "invoiceInfo"
        // key. A missing value stops creation with a RuntimeException, rather than failing later
        // while the views are bound.
        mInvoiceInfo = (InvoiceInfo) bundle.getSerializable("invoiceInfo");
        if (mInvoiceInfo == null) {
            throw new RuntimeException("invoiceInfo is null!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invoice_ensure, container, false);
        LinearLayout personalHintLayout = (LinearLayout) view.findViewById(R.id.invoice_personal_hint_layout);
        // Title type 2 counts as personal, which shows the personal hint and the personal label.
        // Every other value is shown as a company invoice.
        boolean isPersonal = mInvoiceInfo.getInvoiceTitleType() == 2;
        personalHintLayout.setVisibility(isPersonal ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.invoice_amount_tv)).setText(getString(R.string.yuan, AmountUtils.fen2yuan(
                Long.valueOf(mInvoiceInfo.getInvoiceAmount()))));
        ((TextView) view.findViewById(R.id.invoice_type_tv)).setText(isPersonal ? getString(R.string.personal) :
                getString(R.string.company));
        ((ComposeTextView) view.findViewById(R.id.invoice_title_tv)).setMText(mInvoiceInfo.getInvoiceTitle());
        ((ComposeTextView) view.findViewById(R.id.invoice_title_title_tv)).setMText(getString(R.string.invoice_title_colon));
        ((ComposeTextView)view.findViewById(R.id.invoice_email_tv)).setMText(mInvoiceInfo.getEmail());
        ((ComposeTextView)view.findViewById(R.id.invoice_email_title_tv)).setMText(getString(R.string.email_address_colon));
        ((TextView) view.findViewById(R.id.invoice_tax_tv)).setText(mInvoiceInfo.getTaxpayerId());
        // The negative button reports false before dismissing. With no listener set, the dialog
        // just closes.
        view.findViewById(R.id.negative_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChooseResultListener != null) {
                    mOnChooseResultListener.getChooseResult(false);
                }
                InvoiceDialog.this.dismiss();
            }
        });
        // The positive button reports true, then closes the dialog the same way.
        view.findViewById(R.id.positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChooseResultListener != null) {
                    mOnChooseResultListener.getChooseResult(true);
                }
                InvoiceDialog.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Package-private and nullable, set through setChooseResultCallBack. It is read only when a
     * button is tapped.
     */
    OnChooseResultListener mOnChooseResultListener;

    public void setChooseResultCallBack(OnChooseResultListener onChooseResultListener) {
        mOnChooseResultListener = onChooseResultListener;
    }

    public interface OnChooseResultListener {

        /**
         * Receives true from the positive button and false from the negative one.
         */
        void getChooseResult(boolean ensureInvoice);

    }
}
