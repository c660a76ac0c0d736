/*
 * An EditText that draws itself as a row of mBerthNumberLenth equal cells, six by default, with
 * one character centered in each. onDraw never calls the superclass, so it paints everything. It
 * recomputes the cell width from the current view width, then draws the border, the dividers and
 * the characters, all with one Paint whose color, style and stroke width each step resets. The
 * cursor is hidden, and while the view has focus the selection is held at the end.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.hikvision.common.R;

/**
 * 车位号输入框
 */
public class BerthNumberEditText extends EditText {

    /** 默认车位号输入获取6位 */
    private int mBerthNumberLenth = 6;

    /** 文本输入框的边框颜色 */
    private int mBgColor = getResources().getColor(R.color.berth_number);

    /** 边框大小 */
    private int mBgSize = 1;

    /** 边框圆角 */
    private int mBgCorner = 0;

    /** 分割线的颜色默认为边框的颜色 */
    private int mDivisionLineColor = mBgColor;

    /** 车位每一位宽度 */
    private int mBerthNumberItemWidth;

    /** 车位每一位之间分割线的大小,默认与边框大小一致 */
    private int mDivisionLineSize = 1;

    /**
     * Created in initPaint before initAttributeSet runs.
     */
    private Paint mPaint;

    public BerthNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initAttributeSet(context, attrs);
        setInputType(getInputType());
        // 不显示光标
        setCursorVisible(false);
    }

    public BerthNumberEditText(Context context) {
        this(context, null);
    }

    /**
     * 初始化自定义属性
     */
    private void initAttributeSet(Context context, AttributeSet attrs) {
        // Sizes come back in pixels, with the 1dp field values converted by dip2px as defaults.
        // The divider color falls back to the border color read just above, so setting only
        // bgColor recolors both.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BerthNumberEditText);

        mDivisionLineSize =
                (int) typedArray.getDimension(R.styleable.BerthNumberEditText_divisionLineSize,
                        dip2px(mDivisionLineSize));
        mBgSize = (int) typedArray.getDimension(R.styleable.BerthNumberEditText_bgSize, dip2px(mBgSize));
        mBgCorner = (int) typedArray.getDimension(R.styleable.BerthNumberEditText_bgCorner, 0);
        mBgColor = typedArray.getColor(R.styleable.BerthNumberEditText_bgColor, mBgColor);
        mDivisionLineColor =
                typedArray.getColor(R.styleable.BerthNumberEditText_divisionLineColor, mBgColor);

        // Must come after every read from the TypedArray.
        typedArray.recycle();

    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    /**
     * Scales dp by screen density and truncates, so 1dp at density 3 becomes 3px.
     */
    private int dip2px(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources()
                .getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 600px view with five 3px dividers gives (600 - 15) / 6 = 97, truncated; recomputing on
        // every draw follows width changes.
        mBerthNumberItemWidth =
                (getWidth() - (mBerthNumberLenth - 1) * mDivisionLineSize) / mBerthNumberLenth;
        // 1. 绘制背景
        drawBg(canvas);
        // 2. 绘制每一位之间的间隔
        drawDivisionLine(canvas);
        // 3. 绘制文字
        drawHideBerthNumber(canvas);
    }

    private void drawBg(Canvas canvas) {
        // 背景

        mPaint.setColor(mBgColor);
        // 文本输入框边框大小
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBgSize);
        // 矩形
        RectF rectF =
                new RectF(mBgSize, mBgSize, getWidth() - mBgSize,
                        getHeight() - mBgSize);
        if (mBgCorner == 0) {
            canvas.drawRect(rectF, mPaint);
        } else {
            // 圆角
            canvas.drawRoundRect(rectF, mBgCorner, mBgCorner, mPaint);
        }

    }

    /**
     * Moving the selection to the end on every change while focused means text is only added or
     * removed at the end.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        if (hasFocus()) {
            setSelection(getText().toString().length());
        }
    }

    private void drawHideBerthNumber(Canvas canvas) {

        int number = getText().length();
        mPaint.setColor(getCurrentTextColor());
        mPaint.setTextSize(getTextSize());
        mPaint.setStyle(Paint.Style.FILL);
        String allText = getText().toString();
        // 矩形
        RectF rectF =
                new RectF(mBgSize, mBgSize, getWidth() - mBgSize, getHeight()
                        - mBgSize);
        // Cell i's center is i dividers and i cells in, plus half a cell and the border inset.
        // With cells of 97 and divider and border of 3, cell 1 centers at 3 + 97 + 48 + 3 = 151.
        // The baseline formula centers the glyph vertically, because font metrics top is negative
        // and bottom positive.
        for (int i = 0; i < number; i++) {
            // 中心点是与每个item的中心处对其,需要计算
            float rectFCenterX =
                    mDivisionLineSize * i + mBerthNumberItemWidth * i + mBerthNumberItemWidth
                            / 2 + mBgSize;
            mPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
            float baseline =
                    (rectF.bottom + rectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            canvas.drawText(allText.substring(i, i + 1), rectFCenterX, baseline, mPaint);
        }

    }

    private void drawDivisionLine(Canvas canvas) {
        mPaint.setStrokeWidth(mDivisionLineSize);
        mPaint.setColor(mDivisionLineColor);
        // Draws only the n-1 inner lines, each at the right edge of a cell; with the numbers
        // above, the first sits at 3 + 97 + 3 = 103.
        for (int i = 0; i < mBerthNumberLenth - 1; i++) {
            // 每一位的分隔,第一竖线不绘制
            canvas.drawLine(mDivisionLineSize * (i + 1) + mBerthNumberItemWidth * (i + 1) + mBgSize,
                    mBgSize, mDivisionLineSize * (i + 1) + mBerthNumberItemWidth * (i + 1) + mBgSize,
                    getHeight() - mBgSize, mPaint);

        }
    }

}
