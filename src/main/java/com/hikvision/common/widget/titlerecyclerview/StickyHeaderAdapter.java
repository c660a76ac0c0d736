package com.hikvision.common.widget.titlerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Supplies header ids and header view holders for sticky headers.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

  /**
   * Positions returning the same id are treated as sharing one header.
   */
  long getHeaderId(int position);

  /**
   * Only creates the header holder; filling it for a position is left to onBindHeaderViewHolder.
   */
  T onCreateHeaderViewHolder(ViewGroup parent);

  void onBindHeaderViewHolder(T viewholder, int position);

}
