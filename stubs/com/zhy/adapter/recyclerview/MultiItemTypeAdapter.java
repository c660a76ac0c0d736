// Stand-in for MultiItemTypeAdapter of com.zhy base-rvadapter (not served): list-backed adapter that reports row clicks.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows here, where the library reads mDatas.size() directly and
        // so needs a list.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Sends clicks and long clicks on the row to the listener with the row's adapter position.
     */
    protected void setListener(ViewHolder viewHolder) {
        RowClickListener rowListener = new RowClickListener(viewHolder);
        viewHolder.getConvertView().setOnClickListener(rowListener);
        viewHolder.getConvertView().setOnLongClickListener(rowListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private class RowClickListener implements View.OnClickListener, View.OnLongClickListener {
        private final ViewHolder holder;

        RowClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return mOnItemClickListener != null
                    && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
        }
    }
}
