/*
 * A vertical A to Z index bar that splits its padded height into 26 equal rows, draws each letter
 * centered in its row and highlights the chosen one in bold black. Touch down and move map the y
 * position to a row and notify the listener only when the row changes; release or cancel clears
 * the highlight without a callback.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直字母索引条: 按下或滑动到某个字母时回调该字母
 */
public class MyTrackView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private static final int NORMAL_COLOR = Color.GRAY;

    private static final int CHOSEN_COLOR = Color.BLACK;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** 当前选中的字母下标,-1为未选中 */
    private int mChosen = -1;

    private OnTrackListener mTrackListener;

    public MyTrackView(Context context) {
        this(context, null);
    }

    public MyTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setTrackListener(OnTrackListener listener) {
        mTrackListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Row height is the padded height shared by all letters, e.g. 520 px with no padding gives
        // 20 px per letter.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChosen ? CHOSEN_COLOR : NORMAL_COLOR);
            mPaint.setFakeBoldText(i == mChosen);
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline until the glyph is vertically centered on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (metrics.ascent + metrics.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
                // A zero or negative height falls back to row 0; y outside the bar is clamped,
                // e.g. y 530 with 20 px rows gives 26, clamped to 25 (Z), and a negative y becomes
                // 0 (A).
                int index = itemHeight > 0 ? (int) ((event.getY() - getPaddingTop()) / itemHeight) : 0;
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Further moves within the same row do not fire the listener again.
                if (index != mChosen) {
                    mChosen = index;
                    if (mTrackListener != null) {
                        mTrackListener.getTrackLetter(LETTERS[index]);
                    }
                    invalidate();
                }
                // Consuming the down event keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset to -1 so no letter is drawn as chosen.
                mChosen = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 字母选中回调
     */
    public interface OnTrackListener {
        void getTrackLetter(String letter);
    }
}
