/*
 * Routes taps on downloaded rows to requestUpdate, which opens an update dialog only when that map
 * has an update, and long presses to requestDelete with type 1, the downloaded list.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

class DownloadedItemListener implements RecyclerViewAdapter.OnItemClickListener {
    final OfflineMapDownloadManagerFragment fragment;

    DownloadedItemListener(OfflineMapDownloadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewDataBinding binding, int position) {
        ((OfflineMapDownloadPresenter) fragment.mPresenter).requestUpdate(position);
    }

    @Override
    public void onLongItemClick(ViewDataBinding binding, int position) {
        ((OfflineMapDownloadPresenter) fragment.mPresenter).requestDelete(1, position);
    }
}
