/*
 * Watches an email field and updates the send button after every edit; only afterTextChanged does
 * anything.
 */
package com.hikvision.park.admininvoice.invoicerecordlist.sendinvoiceagain;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import com.hikvision.common.widget.ClearEditText;

/**
 * Enables the send button only while the address field holds some text.
 */
class EmailTextWatcher implements TextWatcher {

    final SendInvoiceAgainFragment fragment;
    final ClearEditText emailText;
    final Button sendButton;

    /**
     * The button state is first set on the next edit, not when the watcher is created.
     */
    EmailTextWatcher(SendInvoiceAgainFragment fragment, ClearEditText emailText, Button sendButton) {
        this.fragment = fragment;
        this.emailText = emailText;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field itself and trims it, so input of only spaces leaves the button disabled.
        sendButton.setEnabled(!TextUtils.isEmpty(emailText.getText().toString().trim()));
    }
}
