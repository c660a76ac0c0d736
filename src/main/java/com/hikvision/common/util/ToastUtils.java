/*
 * Shows short toasts from a string or a string resource, centering only the ones flagged as
 * success.
 */
package com.hikvision.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 短时提示,成功提示居中显示,其他提示在默认位置显示
 */
public class ToastUtils {

    /**
     * The resource id is resolved with the given context before delegating to the text overload.
     */
    public static void showShortToast(Context context, int resId, boolean isSuccess) {
        showShortToast(context, context.getString(resId), isSuccess);
    }

    public static void showShortToast(Context context, String text, boolean isSuccess) {
        // The toast is built from the application context rather than the caller's context.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        if (isSuccess) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
