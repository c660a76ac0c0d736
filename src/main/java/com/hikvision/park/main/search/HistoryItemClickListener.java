package com.hikvision.park.main.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HistoryItemClickListener implements com.d.a.a.c_2.a_2 {

    final SearchFragment fragment;

    HistoryItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Type 0 equals SearchPresenter.HISTORY, so the position indexes the history list.
     */
    @Override
    public void a(View view, RecyclerView.t viewHolder, int position) {
        ((SearchPresenter) fragment.mPresenter).onItemSelected(0, position);
    }

    @Override
    public boolean b(View view, RecyclerView.t viewHolder, int i) {
        return false;
    }

}
