// Stand-in for BasePickerView of Android-PickerView 3.x (not served): a dialog holding the caller's picker layout above a row of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Always shows the picker in a Dialog, with no slide-in animation, where the library adds the
 * picker to the activity's content view unless isDialog is set.
 */
public class BasePickerView {
    protected final Context context;
    private final LinearLayout wheelRow;
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener,
                             boolean isDialog, boolean outSideCancelable, int bgColor) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A layoutRes of 0, which the builders keep when setLayoutRes is never called, fails to
        // inflate here, where the library falls back to its own default layout.
        View customView = LayoutInflater.from(context).inflate(layoutRes, root, false);
        root.addView(customView);
        wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        wheelRow.setBackgroundColor(bgColor);
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (customListener != null) {
            customListener.customLayout(customView);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        if (!isDialog) {
            // Not a dialog: the picker sits at the bottom of the screen, full width.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Appends one wheel column; the text size is in sp as the builders take it.
     */
    protected NumberPicker addWheel(int textSizeSp) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
