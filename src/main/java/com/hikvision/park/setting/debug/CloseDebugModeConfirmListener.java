/*
 * Carries out the debug-mode shutdown once the user answers the confirm dialog. A true answer
 * clears the stored debug flag and URL, resets global variables, shows a tip and closes the
 * activity; false does nothing.
 */
package com.hikvision.park.setting.debug;

import com.cloud.api.GlobalVariables;
import com.hikvision.common.util.SPUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;

class CloseDebugModeConfirmListener implements ConfirmDialog.OnChooseResultListener{

    final CloseDebugModeClickListener closeListener;

    CloseDebugModeConfirmListener(CloseDebugModeClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void getChooseResult(boolean shouldLogin) {
        if(shouldLogin){
            // The flag is stored as integer 0, and removing DEBUG_MSP_URL makes the debug screen
            // show its built-in default again.
            SPUtils.put(closeListener.activity, "DEBUG_MODE", 0);
            SPUtils.remove(closeListener.activity, "DEBUG_MSP_URL");
            GlobalVariables.getInstance(closeListener.activity).reset();
            ToastUtils.showShortToast(closeListener.activity,
                    R.string.tip_after_close_debug_mode, true);
            closeListener.activity.finish();
        }
    }

}
