/*
 * Routes taps on downloading rows to toggleDownload, which pauses, resumes or retries according to
 * the row's status, and long presses to requestDelete with type 0, which pauses the row before
 * asking to delete.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

class DownloadingItemListener implements RecyclerViewAdapter.OnItemClickListener {
    final OfflineMapDownloadManagerFragment fragment;

    DownloadingItemListener(OfflineMapDownloadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewDataBinding binding, int position) {
        ((OfflineMapDownloadPresenter) fragment.mPresenter).toggleDownload(position);
    }

    @Override
    public void onLongItemClick(ViewDataBinding binding, int position) {
        ((OfflineMapDownloadPresenter) fragment.mPresenter).requestDelete(0, position);
    }
}
