/*
 * Shows a modal loading animation with a title. The static show methods write the title, gravity
 * and layout id into static fields shared by every instance, then display a new dialog. onCreate
 * reads those fields to build its view, so they must be filled before the dialog is shown, which
 * show does. The spinner animation is started whenever the window focus changes.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.beilun.R;

/**
 * @description：加载动画对话框
 */
public class LoadingAnimDialog extends Dialog {
    /**
     * Dialog标题TextView
     */
    private TextView mAnimTitleView;
    /**
     * Dialog标题内容
     */
    private static String mTitle;
    /**
     * Dialog布局文件
     */
    private static int mLayoutId;
    /**
     * Dialog展示位置
     */
    private static int mGravity = RelativeLayout.CENTER_IN_PARENT;

    private Context mContext;

    /**
     * 构造方法
     *
     * @param context
     */
    public LoadingAnimDialog(Context context) {
        // Only this constructor stores the context later used to load the animation.
        this(context, R.style.LoadingDialog);
        mContext = context;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param themeResId
     */
    public LoadingAnimDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 显示对话框
     *
     * @param context
     * @param title
     * @return
     */
    public static LoadingAnimDialog show(Context context, CharSequence title) {
        // By default the dialog is not cancelable and is centred in its parent.
        return show(context, title, false);
    }

    /**
     * 显示对话框
     *
     * @param context
     * @param title
     * @param cancelable
     * @return
     */
    public static LoadingAnimDialog show(Context context, CharSequence title, boolean cancelable) {
        return show(context, title, cancelable, RelativeLayout.CENTER_IN_PARENT);
    }

    public static LoadingAnimDialog show(Context context,
                                         CharSequence title,
                                         boolean cancelable,
                                         int gravity) {
        //创建自定义Dialog
        LoadingAnimDialog dialog = new LoadingAnimDialog(context);
        // title must not be null. Its text goes into the shared static field that the next
        // onCreate reads.
        mTitle = title.toString();
        mGravity = gravity;
        mLayoutId = R.layout.progress_anim_dialog;
        dialog.setCancelable(cancelable);
        // Touches outside never close the dialog; the back key closes it only when cancelable is
        // true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the view from the static layout id and title stored by show, then applies the
        // gravity before the base onCreate runs.
        setContentView(mLayoutId);
        mAnimTitleView = (TextView) findViewById(R.id.loading_title);
        mAnimTitleView.setText(mTitle);
        setLayoutParams();
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置布局参数
     */
    private void setLayoutParams() {
        // Only top or bottom gravity changes the layout. Any other value, including the default
        // CENTER_IN_PARENT, keeps the positioning from the layout file. The chosen alignment is
        // added as a rule and the view is also centred horizontally, where -1 is
        // RelativeLayout.TRUE.
        if ((mGravity == RelativeLayout.ALIGN_PARENT_TOP) ||
                (mGravity == RelativeLayout.ALIGN_PARENT_BOTTOM)) {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.loading_rl);
            if (rl != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(mGravity);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                rl.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs both when focus is gained and when it is lost, so the animation is reloaded and
        // restarted on each change.
        ImageView imageView = (ImageView) findViewById(R.id.anim_carrier);
        Animation animation = AnimationUtils
                .loadAnimation(mContext, R.anim.animation);
        imageView.startAnimation(animation);
    }

    /**
     * 设置Dialog标题内容
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // Works only after onCreate has looked up the title view.
        mAnimTitleView.setText(title);
    }

}
