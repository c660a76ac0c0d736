package com.hikvision.park.main.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SuggestItemClickListener implements com.d.a.a.c_2.a_2 {

    final SearchFragment fragment;

    SuggestItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Type 1 is not SearchPresenter.HISTORY, so the position is read from the suggestion list.
     */
    @Override
    public void a(View view, RecyclerView.t viewHolder, int position) {
        ((SearchPresenter) fragment.mPresenter).onItemSelected(1, position);
    }

    @Override
    public boolean b(View view, RecyclerView.t viewHolder, int position) {
        return false;
    }

}
