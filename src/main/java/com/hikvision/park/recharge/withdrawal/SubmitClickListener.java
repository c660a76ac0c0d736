/*
 * Sends the submit tap to the presenter, whose showSuccessDialog posts the withdrawal with the
 * values stored by the last passing validation.
 */
package com.hikvision.park.recharge.withdrawal;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final WithdrawalFragment fragment;

    SubmitClickListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WithdrawalPresenter presenter = (WithdrawalPresenter) fragment.mPresenter;
        presenter.showSuccessDialog();
    }
}
