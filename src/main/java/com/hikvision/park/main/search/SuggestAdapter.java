package com.hikvision.park.main.search;

import android.content.Context;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.bean.SearchElement;

import java.util.List;

/**
 * Row binding matches HistoryAdapter. The address shown here is the city and district that
 * SearchPresenter joins.
 */
class SuggestAdapter extends com.d.a.a.a_2<SearchElement> {

    final SearchFragment fragment;

    SuggestAdapter(SearchFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void a(com.d.a.a.a.c_2 holder, SearchElement element, int i) {
        holder.a(R.id.dest_name, element.getDestName());
        holder.a(R.id.address, element.getAddress());
    }

}
