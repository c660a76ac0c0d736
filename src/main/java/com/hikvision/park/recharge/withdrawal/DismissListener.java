/*
 * Dismissing the withdrawal tip dialog acts like the Back key on the hosting activity, which
 * leaves the screen.
 */
package com.hikvision.park.recharge.withdrawal;

import com.hikvision.park.common.dialog.TipDialog;

class DismissListener implements TipDialog.OnDialogDismissListener {
    final WithdrawalFragment fragment;

    DismissListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDialogDismiss() {
        fragment.getActivity().onBackPressed();
    }
}
