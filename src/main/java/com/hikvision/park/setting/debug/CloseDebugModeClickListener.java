/*
 * Handles the close-debug-mode button of DebugSettingActivity. A click opens a cancel/confirm
 * dialog, and its answer goes to CloseDebugModeConfirmListener, which reaches the activity through
 * this listener's activity field.
 */
package com.hikvision.park.setting.debug;

import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;

/**
 * 关闭调试模式按钮点击监听器
 */
class CloseDebugModeClickListener implements View.OnClickListener {

    final DebugSettingActivity activity;

    CloseDebugModeClickListener(DebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setButtonText(activity.getString(R.string.cancel),
                activity.getString(R.string.confirm));
        confirmDialog.setContent(activity.getString(R.string.confirm_close_debug_mode));
        // The confirm listener keeps this object and reaches the activity through it, so the field
        // must stay set.
        confirmDialog.setChooseResultCallBack(new CloseDebugModeConfirmListener(this));
        confirmDialog.show(activity.getSupportFragmentManager(), null);
    }

}
