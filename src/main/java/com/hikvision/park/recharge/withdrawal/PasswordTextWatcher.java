/*
 * Feeds the password into the withdrawal form check on every edit, like the account and real name
 * watchers.
 */
package com.hikvision.park.recharge.withdrawal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the input into the fragment and checks the whole form again.
 */
class PasswordTextWatcher implements TextWatcher {
    final WithdrawalFragment fragment;

    PasswordTextWatcher(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stored first so the check below uses the new password; spaces are kept as typed.
        fragment.password = s.toString();
        // The cast needs mPresenter to be a WithdrawalPresenter, or a ClassCastException is
        // thrown.
        WithdrawalPresenter presenter = (WithdrawalPresenter) fragment.mPresenter;
        presenter.validateInput(fragment.balanceAmount, fragment.inputAmount, fragment.alipayAccount, fragment.realName, fragment.password);
    }
}
