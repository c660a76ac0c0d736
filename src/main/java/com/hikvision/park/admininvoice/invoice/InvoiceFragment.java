/*
 * Collects an invoice request (amount, title type, title, taxpayer ID and receiving email) and
 * runs a chain of checks with InvoicePresenter before submitting. A submit click goes through
 * InvoiceSubmitListener to checkEmail, which calls back checkAmount here. That calls the
 * presenter's checkAmount, which calls back checkTaxpayerId, and a pass there shows the confirm
 * dialog; confirming in the dialog submits. The limit loaded by the presenter is kept in maxAmount
 * and used as the cap; if loading fails it stays null and the cap check is skipped.
 * Package-visible fields let the small listener classes read the inputs and titleType.
 */
package com.hikvision.park.admininvoice.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.InvoiceDialog;
import com.hikvision.park.common.dialog.TipDialog;

public class InvoiceFragment extends BaseMvpFragment<InvoiceContract.BagListView, InvoicePresenter>
        implements TextWatcher, InvoiceContract.BagListView {

    /**
     * Reused for every confirm dialog; each showConfirmDialog call overwrites all five fields
     * before serializing it.
     */
    private InvoiceInfo invoiceInfo = new InvoiceInfo();
    private Button submitBtn;
    /**
     * Server-side limit, in the units that fen2yuan converts from. It is null until showMaxAmount
     * runs, and it stays null after any load error.
     */
    private Integer maxAmount;
    private LinearLayout invoiceLayout;
    ClearEditText amountEt;
    ClearEditText titleEt;
    ClearEditText taxEt;
    ClearEditText receivingInfoEt;
    int titleType = 1;   //发票抬头类型：1 单位 ，2 个人（默认为 单位）

    @Override
    public InvoicePresenter createPresenter() {
        return new InvoicePresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called, which adds the explanation menu item.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_invoice, container, false);
        amountEt = (ClearEditText) rootView.findViewById(R.id.invoice_amount_et);
        // One watcher instance serves all four fields, so any edit re-evaluates the submit button
        // and re-normalizes the amount text.
        amountEt.addTextChangedListener(this);

        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.invoice_title_type_rg);
        radioGroup.setOnCheckedChangeListener(new InvoiceTitleTypeListener(this));

        titleEt = (ClearEditText) rootView.findViewById(R.id.invoice_title_et);
        titleEt.addTextChangedListener(this);

        taxEt = (ClearEditText) rootView.findViewById(R.id.invoice_tax_et);
        taxEt.addTextChangedListener(this);

        receivingInfoEt = (ClearEditText) rootView.findViewById(R.id.invoice_receiving_information_et);
        receivingInfoEt.addTextChangedListener(this);

        submitBtn = (Button) rootView.findViewById(R.id.submit_invoice_btn);
        submitBtn.setOnClickListener(new InvoiceSubmitListener(this));

        invoiceLayout = (LinearLayout) rootView.findViewById(R.id.invoice_layout);
        return rootView;
    }

    /**
     * 发票金额、发票抬头、邮箱是否填写
     */
    final void updateSubmitEnabled(ClearEditText amount, ClearEditText titleEditText, ClearEditText receivingInfo, ClearEditText tax, int titleType) {
        // Amount, title and receiving info are always required, and the taxpayer ID is required
        // only for titleType 1. For example, with all three filled and tax empty, type 1 gives a
        // disabled button and type 2 an enabled one.
        if (TextUtils.isEmpty(amount.getText().toString().trim()) ||
                TextUtils.isEmpty(titleEditText.getText().toString().trim()) ||
                TextUtils.isEmpty(receivingInfo.getText().toString().trim())) {
            submitBtn.setEnabled(false);
        } else {
            if (titleType == 1) {
                if (TextUtils.isEmpty(tax.getText().toString().trim())) {
                    submitBtn.setEnabled(false);
                } else {
                    submitBtn.setEnabled(true);
                }
            } else {
                submitBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolBarTitle(getString(R.string.invoice));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears existing items before inflating, so this fragment's entry does not stack on
        // previous menu items.
        menu.clear();
        inflater.inflate(R.menu.explain_invoice, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.explain_invoice:
                Intent intent = new Intent(getActivity(), NoteViewActivity.class);
                intent.putExtra("note_type", 5);
                startActivity(intent);
                break;
            default:
                // Unhandled items return false so the activity or other fragments can process
                // them.
                consumed = false;
        }
        return consumed;
    }

    @Override
    public void showMaxAmount(Integer maxInvoiceAmount) {
        // Stored for checkAmount, which compares the converted input against it.
        maxAmount = maxInvoiceAmount;
        invoiceLayout.setVisibility(View.VISIBLE);
        // The limit is shown inside the hint after conversion with fen2yuan, the inverse of the
        // yuan2fen used on the input.
        amountEt.setHint(getString(R.string.max_invoice_amount, AmountUtils.fen2yuan(maxInvoiceAmount.longValue())));
        amountEt.requestFocus();
    }

    @Override
    public void showConfirmDialog() {
        InvoiceDialog dialog = new InvoiceDialog();
        // Values are trimmed and converted the same way InvoiceConfirmListener does on submit, so
        // the dialog and the request agree.
        invoiceInfo.setEmail(receivingInfoEt.getText().toString().trim());
        invoiceInfo.setInvoiceAmount(AmountUtils.yuan2fen(amountEt.getText().toString().trim()));
        invoiceInfo.setInvoiceTitleType(titleType);
        invoiceInfo.setInvoiceTitle(titleEt.getText().toString().trim());
        invoiceInfo.setTaxpayerId(taxEt.getText().toString().trim());
        Bundle bundle = new Bundle();
        bundle.putSerializable("invoiceInfo", invoiceInfo);
        dialog.setArguments(bundle);
        dialog.setChooseResultCallBack(new InvoiceConfirmListener(this));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showEmailIllegal() {
        ToastUtils.showShortToast(getActivity(), R.string.email_illegal, false);
    }

    @Override
    public void checkAmount() {
        // maxAmount may be null here when the limit could not be loaded, in which case the
        // presenter skips the cap check.
        this.mPresenter.checkAmount(amountEt.getText().toString().trim(), maxAmount);
    }

    @Override
    public void showAmountOverrun() {
        ToastUtils.showShortToast(getActivity(), R.string.amount_overrun, false);
    }

    @Override
    public void onInvoiceSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.request_invoice_success, true);
        // Closes the host activity after a successful request.
        getActivity().finish();
    }

    @Override
    public void showAmountFormatError() {
        ToastUtils.showShortToast(getActivity(), R.string.amount_format_error, false);
    }

    @Override
    public void showZeroAmountTip() {
        TipDialog dialog = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tip_content", getString(R.string.hint_invoice_amount_zero));
        dialog.setArguments(bundle);
        // Dismissing the zero-amount tip triggers the activity's back press, so a user with no
        // amount to invoice cannot stay on the form.
        dialog.setOnDialogDismissListener(new InvoiceTipDismissListener(this));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showAmountZeroError() {
        ToastUtils.showShortToast(getActivity(), R.string.invoice_input_amount_cannot_zero, false);
    }

    @Override
    public void checkTaxpayerId() {
        InvoicePresenter presenter = this.mPresenter;
        presenter.checkTaxpayerId(titleType, taxEt.getText().toString().trim());
    }

    @Override
    public void showTaxIllegal() {
        ToastUtils.showShortToast(getActivity(), R.string.invoice_tax_illegal, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 发票金额、发票抬头是否要填写
        updateSubmitEnabled(amountEt, titleEt, receivingInfoEt, taxEt, titleType);

        // 限制输入框中内容只能输入小数点后两位
        String tempStr = amountEt.getText().toString().trim();
        // Truncates to two decimals. For example, "12.345" has its dot at index 2 and 6-1-2 = 3
        // digits after it, so it becomes substring(0,5) = "12.34" and the cursor moves to the end.
        if (tempStr.contains(".")) {
            int index = tempStr.indexOf(".");
            if (tempStr.length() - 1 - index > 2) {
                tempStr = tempStr.substring(0, index + 3);
                // setText fires this watcher again with the shortened text. That pass finds at
                // most two decimals, so the recursion stops.
                amountEt.setText(tempStr);
                amountEt.setSelection(tempStr.length());
            }
        }
        // 若输入框中首位输入的是点，那的销毁给点前加一个0
        if (tempStr.equals(".")) {
            tempStr = "0" + tempStr;
            amountEt.setText(tempStr);
            amountEt.setSelection(2);
        }
        // 销毁首位是0的情况
        if (tempStr.length() == 2 && tempStr.startsWith("0") && tempStr.charAt(1) != '.') {
            // Drops a leading zero only for two-character text, such as "05" to "5" or "00" to
            // "0". "0." is kept by the dot test, and longer text such as "012" is left unchanged.
            tempStr = tempStr.substring(1, tempStr.length());
            amountEt.setText(tempStr);
            amountEt.setSelection(tempStr.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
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
        // On a load failure the form is still shown, with a generic hint; maxAmount stays null, so
        // any amount passes the cap check.
        amountEt.setHint(getString(R.string.input_invoice_amount));
        amountEt.requestFocus();
        invoiceLayout.setVisibility(View.VISIBLE);
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        amountEt.setHint(getString(R.string.input_invoice_amount));
        invoiceLayout.setVisibility(View.VISIBLE);
        amountEt.requestFocus();
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String msg) {
        // Shows the server's own message text instead of a string resource.
        amountEt.setHint(getString(R.string.input_invoice_amount));
        amountEt.requestFocus();
        invoiceLayout.setVisibility(View.VISIBLE);
        ToastUtils.showShortToast(getActivity(), msg, false);
    }

}
