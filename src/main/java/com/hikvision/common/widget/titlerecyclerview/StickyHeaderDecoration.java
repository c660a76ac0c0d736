/*
 * Header views come from the adapter, are bound, measured and laid out once per header id, then
 * cached and drawn straight onto the canvas rather than added as children. getItemOffsets reserves
 * the header height above each group's first row, and onDrawOver paints the headers into that
 * space over the rows. Both depend on getHeaderId giving a stable id for each position, since the
 * cache is keyed by id and entries are kept for the decoration's lifetime.
 */
package com.hikvision.common.widget.titlerecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a sticky header above each group of rows that share a header id. Each group's first row
 * gets room for its header; the header of the topmost visible group stays pinned until the next
 * group's header pushes it up.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    @SuppressWarnings("rawtypes")
    private final StickyHeaderAdapter mAdapter;

    /**
     * Keyed by header id; a header is bound with the first position that asks for its id and
     * reused for every later position with that id.
     */
    private final Map<Long, RecyclerView.ViewHolder> mHeaderCache = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        // Rows with no adapter position, such as rows being removed, get no spacing.
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            // getHeader measures the header on first use, so its height is known here even before
            // it has been drawn.
            top = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // Tracks the last drawn id so a group gets at most one header per pass.
        long previousHeaderId = -1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long headerId = mAdapter.getHeaderId(position);
            // The topmost visible row always shows its group's header; below it, only group starts do.
            if (headerId == previousHeaderId || (i > 0 && !isFirstInGroup(position))) {
                continue;
            }
            previousHeaderId = headerId;
            View header = getHeader(parent, position).itemView;
            float top = getHeaderTop(parent, child, header, position, i);
            canvas.save();
            // The header is drawn at the row's left edge and the computed top, and the canvas
            // state is restored so later drawing is unaffected.
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private float getHeaderTop(RecyclerView parent, View child, View header, int position, int layoutIndex) {
        int headerHeight = header.getHeight();
        // By default the header sits just above its row, inside the space reserved by
        // getItemOffsets.
        float top = child.getY() - headerHeight;
        if (layoutIndex == 0) {
            // Pin the first header to the top, pushed up by the next group's header when it comes close.
            top = Math.max(0, top);
            long currentId = mAdapter.getHeaderId(position);
            for (int i = 1; i < parent.getChildCount(); i++) {
                View next = parent.getChildAt(i);
                int nextPosition = parent.getChildAdapterPosition(next);
                if (nextPosition != RecyclerView.NO_POSITION && mAdapter.getHeaderId(nextPosition) != currentId) {
                    float nextHeaderTop = next.getY() - getHeader(parent, nextPosition).itemView.getHeight();
                    // Push-up example: header height 40 and the next group's header top at 25 give
                    // top 25 - 40 = -15, so the pinned header slides off as the next one arrives.
                    if (nextHeaderTop < headerHeight) {
                        top = nextHeaderTop - headerHeight;
                    }
                    // Only the first child with a different header id is considered.
                    break;
                }
            }
        }
        return top;
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group; any other position starts one when its id differs from
        // the previous position's.
        return position == 0 || mAdapter.getHeaderId(position - 1) != mAdapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long headerId = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderCache.get(headerId);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            // Bound once with this position; other positions in the same group reuse this binding.
            mAdapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            // Measured like a child of the RecyclerView: the exact parent width minus horizontal
            // padding unless the layout params say otherwise, and an unconstrained height for wrap
            // content.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            header.measure(childWidth, childHeight);
            // Laid out at the origin because it is positioned by canvas translation, not by a
            // parent view.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            mHeaderCache.put(headerId, holder);
        }
        return holder;
    }
}
