/*
 * Forwards a tap on a city row to the presenter's onCityClicked with the row position; long taps
 * are ignored.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

class CityItemClickListener implements RecyclerViewAdapter.OnItemClickListener {

    final OfflineMapCityListFragment fragment;

    CityItemClickListener(OfflineMapCityListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Casts mPresenter, so the fragment's presenter must be an OfflineMapCityListPresenter, which
     * its createPresenter returns.
     */
    @SuppressWarnings("unused")
    @Override
    public void onItemClick(ViewDataBinding binding, int position) {
        ((OfflineMapCityListPresenter) fragment.mPresenter).onCityClicked(position);
    }

    @SuppressWarnings("unused")
    @Override
    public void onLongItemClick(ViewDataBinding binding, int position) {

    }

}
