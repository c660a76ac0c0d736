// Stand-in for HeaderAndFooterWrapper of com.zhy base-rvadapter (not served): appends footer views after the wrapped adapter's rows.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps footers only, unlike the library's wrapper, which also has addHeaderView and
 * puts header rows before the wrapped rows, so here a position maps straight onto the inner
 * adapter.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mFootViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_FOOTER && viewType < BASE_ITEM_TYPE_FOOTER + mFootViews.size()) {
            return new ViewHolder(mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = mInnerAdapter.getItemCount();
        if (position >= innerCount) {
            return BASE_ITEM_TYPE_FOOTER + position - innerCount;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + mFootViews.size();
    }

    public void addFootView(View view) {
        mFootViews.add(view);
    }
}
