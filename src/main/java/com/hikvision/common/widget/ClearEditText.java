/*
 * An EditText that puts a clear icon in its right compound drawable slot while it has focus and
 * holds text, and empties itself when a touch is released over that icon. Focus changes and text
 * changes both recompute the icon's visibility, and the touch handler hit-tests against the icon's
 * bounds. Static helpers build input filters for length and forbidden characters, and setCapMode
 * appends an all-caps filter to whatever filters are already set.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: 获得焦点且有内容时右侧显示清除图标,点击清空内容
 */
public class ClearEditText extends EditText {

    /** 输入框中不允许输入的特殊字符 */
    public static final String INVALID_CHAR = "<>'\"&\\";

    /** 清除图标,取布局中设置的右侧图标,未设置时使用系统图标 */
    private Drawable mClearDrawable;

    private OnFocusChangeListener mFocusChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the compound drawables is the right one, so a right drawable given in the
        // layout becomes the clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // The fallback icon gets a square bound matching the text size, because
            // setCompoundDrawables draws drawables with the bounds they already have.
            int size = (int) getTextSize();
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // Starts hidden; focus plus non-empty text will show it.
        setClearIconVisible(false);
    }

    /**
     * 生成输入过滤: 限制最大长度并去掉INVALID_CHAR等不允许的字符
     *
     * @param maxLength    最大长度
     * @param invalidChars 不允许输入的字符
     */
    public static InputFilter[] getEditTextFilter(int maxLength, String invalidChars) {
        // Filters run in array order, so the length limit applies first and the character filter
        // works on what remains.
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength), new InvalidCharFilter(invalidChars)};
    }

    /**
     * 输入的字母自动转为大写(如车牌号)
     */
    public void setCapMode() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        InputFilter[] filters = getFilters();
        // Copies the current filters into a longer array so existing ones, such as a length limit,
        // stay in place alongside AllCaps.
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter.AllCaps();
        setFilters(newFilters);
    }

    public void setFocusChangeListener(OnFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Uses the same rule as onTextChanged: the icon shows only when focused and non-empty.
        setClearIconVisible(focused && length() > 0);
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(this, focused);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造过程中也会回调,此时图标尚未初始化
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts as a click, and only while the icon is currently in the right
        // slot.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area is a horizontal strip the icon's width, ending at the right padding;
            // e.g. width 500, padding 20 and icon 40 give x from 440 to 480. The vertical position
            // is not checked.
            if (event.getX() >= right - mClearDrawable.getBounds().width() && event.getX() <= right) {
                setText("");
            }
        }
        // The event still reaches the superclass so normal cursor and focus handling continue.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    /**
     * 焦点变化回调
     */
    public interface OnFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    /**
     * 去掉输入中不允许的字符
     */
    static class InvalidCharFilter implements InputFilter {

        /**
         * Every character that occurs in this string is removed from new input.
         */
        private final String invalidChars;

        InvalidCharFilter(String invalidChars) {
            this.invalidChars = invalidChars;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = null;
            // The builder is created at the first forbidden character, seeded with the allowed
            // text before it, and later allowed characters are appended; e.g. input a<b becomes
            // ab, while input with no forbidden character leaves sb null.
            for (int i = start; i < end; i++) {
                if (invalidChars.indexOf(source.charAt(i)) >= 0) {
                    if (sb == null) {
                        sb = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (sb != null) {
                    sb.append(source.charAt(i));
                }
            }
            // null表示原样接受
            return sb;
        }
    }
}
