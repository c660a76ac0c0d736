/*
 * Declares the calls the download presenter makes on its view; a type of 0 means the downloading
 * list and 1 the downloaded list, matching the item listeners.
 */
package com.hikvision.park.setting.offlinemap.download;

import com.hikvision.park.common.base.IBaseView;
import com.hikvision.park.common.bean.OfflineMapInfo;

import java.util.List;

public class DownloadContract {
    interface DownloadView extends IBaseView {
        void showMapLists(List<OfflineMapInfo> downloadedMaps,
                          List<OfflineMapInfo> downloadingMaps);

        void showDeleteConfirm(int type, int position, String cityName);

        void showUpdateConfirm(int position, int cityId);

        void refreshLists();
    }
}
