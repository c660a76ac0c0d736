/*
 * Item decoration that reserves a gap after each row and paints it in one colour, skipping the
 * last item. getItemOffsets adds the gap below or to the right of the child, depending on
 * orientation. onDraw then fills that same gap for each visible child.
 */
package com.hikvision.common.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线,最后一项后不画
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private Paint mPaint;

    /** 分割线方向: HORIZONTAL 为项与项之间的横线, VERTICAL 为竖线 */
    private int mOrientation;

    /** 分割线高度(竖线时为宽度),单位px */
    private int mDividerHeight;

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets no offset, so no empty gap is left at the end of the list.
        if (isLastItem(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // HORIZONTAL means lines between stacked rows, so the gap goes below the child.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // Any other orientation value is treated as vertical lines, and the gap goes to the
            // right of the child.
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Starts just past the child's bottom margin. For a child bottom of 100,
                // bottomMargin 4 and height 2, the line fills y 104 to 106, across the parent's
                // width minus padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerHeight, mPaint);
            } else {
                // Same as above turned sideways: the line starts after the right margin and spans
                // the parent's height minus padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }

    private boolean isLastItem(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the total item count. With 5 items, only position 4
        // matches.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
