/*
 * Item click handler for a data-binding recycler list. It forwards the tapped row's position to
 * the fragment's city-selection method, and long clicks do nothing.
 */
package com.hikvision.park.main.search;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

class CityItemClickListener implements RecyclerViewAdapter.OnItemClickListener {

    final SearchFragment fragment;

    CityItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewDataBinding binding, int position) {
        fragment.onCitySectionSelected(position);
    }

    @Override
    public void onLongItemClick(ViewDataBinding binding, int position) {

    }

}
