/*
 * Shows the downloading and downloaded offline maps as two lists, each hidden while empty, and
 * turns user actions into presenter calls. onResume asks the presenter to load, and the presenter
 * calls showMapLists with its own lists. Later changes are made in the presenter and shown through
 * refreshLists, which notifies the adapters and resets section visibility. Delete and update
 * dialogs carry the list type and row position back to the presenter through confirm listeners.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.bean.OfflineMapInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.setting.offlinemap.OfflineMapCityCallback;

import java.util.List;

public class OfflineMapDownloadManagerFragment extends BaseMvpFragment implements
        OfflineMapCityCallback, DownloadContract.DownloadView {

    private TextView downloadingTitle;
    private LinearLayout downloadingLayout;
    private LinearLayout downloadedLayout;
    private RecyclerView downloadingList;
    private RecyclerView downloadedList;

    @Override
    public BasePresenter createPresenter() {
        return createOfflineMapPresenter();
    }

    /**
     * Creates the presenter with the host activity as context; the listeners later cast mPresenter
     * to this type to reach its list actions.
     */
    public OfflineMapDownloadPresenter createOfflineMapPresenter() {
        return new OfflineMapDownloadPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned view itself.
        View itemView = inflater.inflate(R.layout.fragment_offline_map_download_manager,
                container, false);
        downloadingTitle = itemView.findViewById(R.id.downloading_title_tv);
        downloadingLayout = itemView.findViewById(R.id.downloading_layout);
        downloadedLayout = itemView.findViewById(R.id.downloaded_layout);
        downloadingList = itemView.findViewById(R.id.downloading_recycler_view);
        downloadedList = itemView.findViewById(R.id.downloaded_recycler_view);
        return itemView;
    }

    @Override
    public void onResume() {
        // Loading runs on every resume, but the presenter returns early once either list has
        // entries, so the lists are built again only while both are empty.
        super.onResume();
        ((OfflineMapDownloadPresenter) mPresenter).loadMaps();
    }

    @Override
    public void showMapLists(List<OfflineMapInfo> downloadedMaps,
                             List<OfflineMapInfo> downloadingMaps) {
        // A null list only hides its section; no adapter is set for it.
        if (downloadedMaps != null) {
            downloadedList.setLayoutManager(new LinearLayoutManager(getActivity()));
            downloadedList.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                    2, getResources().getColor(R.color.navigation_divider_line_color)));
            RecyclerViewAdapter<OfflineMapInfo> adapter = new RecyclerViewAdapter<>(downloadedMaps,
                    R.layout.downloaded_list_item_layout, 6);
            downloadedList.setAdapter(adapter);
            // Each row click in this list goes to DownloadedItemListener, which calls back into
            // the presenter with the row position.
            adapter.setItemClickListener(new DownloadedItemListener(this));
            if (downloadedMaps.size() > 0) {
                downloadedLayout.setVisibility(View.VISIBLE);
            } else {
                downloadedLayout.setVisibility(View.GONE);
            }
        } else {
            downloadedLayout.setVisibility(View.GONE);
        }
        if (downloadingMaps != null) {
            // The title shows the count, e.g. three unfinished maps fill the format's placeholder
            // with 3.
            downloadingTitle.setText(String.format(getString(R.string.downloading_with_count),
                    downloadingMaps.size()));
            downloadingList.setLayoutManager(new LinearLayoutManager(getActivity()));
            downloadingList.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                    2, Color.WHITE));
            RecyclerViewAdapter<OfflineMapInfo> adapter = new RecyclerViewAdapter<>(downloadingMaps,
                    R.layout.downloading_list_item_layout, 7);
            downloadingList.setAdapter(adapter);
            adapter.setItemClickListener(new DownloadingItemListener(this));
            if (downloadingMaps.size() > 0) {
                downloadingLayout.setVisibility(View.VISIBLE);
            } else {
                downloadingLayout.setVisibility(View.GONE);
            }
        } else {
            downloadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes showMapLists has already set both adapters; each section is shown only while its
     * adapter reports rows, and the downloading title gets the new count only when that list is
     * non-empty.
     */
    @Override
    public void refreshLists() {
        // 已下载列表
        downloadedList.getAdapter().notifyDataSetChanged();
        if (downloadedList.getAdapter().getItemCount() > 0) {
            downloadedLayout.setVisibility(View.VISIBLE);
        } else {
            downloadedLayout.setVisibility(View.GONE);
        }
        // 下载中列表
        downloadingList.getAdapter().notifyDataSetChanged();
        if (downloadingList.getAdapter().getItemCount() > 0) {
            downloadingLayout.setVisibility(View.VISIBLE);
            downloadingTitle.setText(String.format(getString(
                    R.string.downloading_with_count),
                    downloadingList.getAdapter().getItemCount()));
        } else {
            downloadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteConfirm(int type, int position, String cityName) {
        // Type 0 picks the downloading-map wording and any other type the downloaded-map wording,
        // with the city name formatted in.
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(String.format(getString(type == 0 ? R.string.downloading_offline_map_delete_confirm :
                R.string.downloaded_offline_map_delete_confirm), cityName));
        // The listener keeps type and position so the answer acts on the row the user
        // long-pressed.
        confirmDialog.setChooseResultCallBack(new DeleteConfirmListener(this, type, position));
        confirmDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showUpdateConfirm(int position, int cityId) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(getString(R.string.confirm_update_offlinemap));
        // Only the position travels to the listener; a yes answer moves that downloaded row back
        // into downloading via resumeUpdate.
        confirmDialog.setChooseResultCallBack(new UpdateConfirmListener(this, position));
        confirmDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Called through OfflineMapCityCallback with a city id; the presenter re-reads that city's SDK
     * state and moves or updates its row.
     */
    @Override
    public void refreshItem(int cityId) {
        ((OfflineMapDownloadPresenter) mPresenter).refreshItem(cityId);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showServerOrNetworkError() {
        // Network and API errors surface only as short toasts; nothing in the lists changes.
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(getActivity(), R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String errorMsg) {
        ToastUtils.showShortToast(getActivity(), errorMsg, false);
    }
}
