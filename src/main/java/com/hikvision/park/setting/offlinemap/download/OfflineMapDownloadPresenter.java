/*
 * Keeps the downloading and downloaded offline map lists in step with the offline map SDK and
 * drives the download view. attachView opens a fresh SDK instance with this presenter as its
 * listener, and loadMaps fills both lists once from the SDK's update info. User actions pause,
 * start, delete or update cities by id and edit the lists in place. SDK callbacks arrive in
 * onGetOfflineMapState and are merged by syncItemState, which moves a city to the downloaded list
 * when its ratio reaches 100. The view addresses rows by position in these lists.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.content.Context;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.hikvision.common.util.SizeConverter;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.bean.OfflineMapInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class OfflineMapDownloadPresenter extends BasePresenter<DownloadContract.DownloadView>
        implements MKOfflineMapListener {
    private static final Logger logger = Logger.getLogger(OfflineMapDownloadPresenter.class);
    private List<OfflineMapInfo> downloadingMaps = new ArrayList<>();
    private List<OfflineMapInfo> downloadedMaps = new ArrayList<>();
    /**
     * This field is replaced on each attachView; every list action goes through it, so it must be
     * set before loadMaps runs or any click is handled.
     */
    private MKOfflineMap offlineMap;

    public OfflineMapDownloadPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(DownloadContract.DownloadView mapView) {
        super.attachView(mapView);
        // Any earlier instance is destroyed first, so a re-attach does not leave a second SDK
        // object registered to this presenter.
        if (offlineMap != null) {
            offlineMap.destroy();
        }
        offlineMap = new MKOfflineMap();// 获取百度离线地图
        offlineMap.init(this);
    }

    public void loadMaps() {
        // This guard stops a second resume from appending duplicate rows; the lists are refilled
        // only while both are empty.
        if (downloadingMaps.size() > 0 || downloadedMaps.size() > 0) {
            return;
        }
        ArrayList<MKOLUpdateElement> updateElements = offlineMap.getAllUpdateInfo();
        if (updateElements != null && updateElements.size() > 0) {
            for (MKOLUpdateElement element : updateElements) {
                OfflineMapInfo offlineMapInfo = toOfflineMapInfo(element);
                // Ratio is treated as a percentage: exactly 100 goes to downloaded, and anything
                // else, including 0, goes to downloading.
                if (element.ratio == 100) { // 已下载
                    downloadedMaps.add(offlineMapInfo);
                } else { // 没下载完毕
                    downloadingMaps.add(offlineMapInfo);
                }
            }
        }
        getView().showMapLists(downloadedMaps, downloadingMaps);
    }

    private OfflineMapInfo toOfflineMapInfo(MKOLUpdateElement updateElement) {
        OfflineMapInfo offlineMapInfo = new OfflineMapInfo();
        offlineMapInfo.setCityId(updateElement.cityID);
        offlineMapInfo.setCityName(updateElement.cityName);
        offlineMapInfo.setStatus(toStatusCode(updateElement.status));
        offlineMapInfo.setHasUpdate(updateElement.update);
        offlineMapInfo.setProgress(updateElement.ratio);
        // The first search match supplies the full map size, and the downloaded size is that size
        // scaled by ratio; e.g. a size of 50000000 at ratio 40 gives 20000000, with the division
        // by 100f keeping the fraction.
        List<MKOLSearchRecord> offlineMapInfoList = offlineMap.searchCity(updateElement.cityName);
        if (offlineMapInfoList != null && offlineMapInfoList.size() > 0) {
            long mapSize = offlineMapInfoList.get(0).dataSize;
            offlineMapInfo.setMapSize(mapSize);
            offlineMapInfo.setMapSizeUnitStr(SizeConverter.formatDataSize(mapSize));
            offlineMapInfo.setDownloadSizeUnitStr(SizeConverter.formatDataSize(
                    (int) (offlineMapInfo.getMapSize() * (updateElement.ratio / 100f))));
        } else {
            // Without a search match, the element's own serversize and size are used for the total
            // and downloaded amounts.
            offlineMapInfo.setMapSize((long) updateElement.serversize);
            offlineMapInfo.setMapSizeUnitStr(SizeConverter.formatDataSize(updateElement.serversize));
            offlineMapInfo.setDownloadSizeUnitStr(SizeConverter.formatDataSize(updateElement.size));
        }
        return offlineMapInfo;
    }

    /**
     * Refreshes the status, update flag, progress and downloaded size of an existing row in place,
     * keeping its city, name and map size; the downloaded size is recomputed from the stored map
     * size.
     */
    private OfflineMapInfo updateFromElement(OfflineMapInfo offlineMapInfo,
                                             MKOLUpdateElement updateElement) {
        offlineMapInfo.setDownloadSizeUnitStr(SizeConverter.formatDataSize(
                (int) (offlineMapInfo.getMapSize() * (updateElement.ratio / 100f))));
        offlineMapInfo.setStatus(toStatusCode(updateElement.status));
        offlineMapInfo.setHasUpdate(updateElement.update);
        offlineMapInfo.setProgress(updateElement.ratio);
        return offlineMapInfo;
    }

    // 将离线地图SDK的状态值转换为列表显示用的状态码
    private Integer toStatusCode(int status) {
        // SDK values not listed fall back to 0; e.g. 10 and 4 both give 5, and 5 through 9 all
        // give 4.
        Integer statusCode = 0;
        if (1 == status) {
            statusCode = 1;
        } else if (3 == status) {
            statusCode = 3;
        } else if (4 == status || 10 == status) {
            statusCode = 5;
        } else if (2 == status) {
            statusCode = 2;
        } else if (7 == status || 5 == status || 6 == status || 8 == status || 9 == status) {
            statusCode = 4;
        }
        return statusCode;
    }

    public void toggleDownload(int offlineMapPosition) {
        // The position indexes downloadingMaps; the new status is set locally, and no view refresh
        // is requested here.
        OfflineMapInfo offlineMapInfo = downloadingMaps.get(offlineMapPosition);
        if (offlineMapInfo.getStatus() == 1 || offlineMapInfo.getStatus() == 2) {
            // 点击后切换到暂停状态
            offlineMap.pause(offlineMapInfo.getCityId());
            offlineMapInfo.setStatus(3);
        } else if (offlineMapInfo.getStatus() == 3) {
            // 点击后切换到下载状态
            offlineMapInfo.setStatus(2);
            offlineMap.start(offlineMapInfo.getCityId());
        } else if (offlineMapInfo.getStatus() == 4) {
            // 点击后重试
            offlineMapInfo.setStatus(2);
            // Removing first drops that city's SDK entry before the download is started again.
            offlineMap.remove(offlineMapInfo.getCityId());
            offlineMap.start(offlineMapInfo.getCityId());
        } else {
            // 其他状态，点击后开始下载
            offlineMapInfo.setStatus(2);
            offlineMap.start(offlineMapInfo.getCityId());
        }
    }

    public void requestDelete(int type, int position) {
        OfflineMapInfo offlineMapInfo;
        // Type 0 rows are paused and marked 3 while the dialog is open, and DeleteConfirmListener
        // restarts them if the user declines; type 1 rows are left untouched.
        if (type == 0) {
            offlineMapInfo = downloadingMaps.get(position);
            offlineMap.pause(offlineMapInfo.getCityId());
            offlineMapInfo.setStatus(3);
        } else {
            offlineMapInfo = downloadedMaps.get(position);
        }
        getView().showDeleteConfirm(type, position, offlineMapInfo.getCityName());
    }

    public void deleteMap(int type, int position) {
        OfflineMapInfo offlineMapInfo;
        // The row is fetched by position before any list changes, then removed by identity after
        // the SDK removal.
        if (type == 0) {
            offlineMapInfo = downloadingMaps.get(position);
        } else {
            offlineMapInfo = downloadedMaps.get(position);
        }
        offlineMap.remove(offlineMapInfo.getCityId());
        if (type == 0) {
            downloadingMaps.remove(offlineMapInfo);
        } else {
            downloadedMaps.remove(offlineMapInfo);
        }
        getView().refreshLists();
    }

    public void resumeUpdate(int position) {
        OfflineMapInfo offlineMapInfo = downloadedMaps.get(position);
        // The row moves to the end of downloading with status 2, and the view is refreshed before
        // the SDK update is requested, so the move shows before any state callback.
        offlineMapInfo.setStatus(2);
        downloadedMaps.remove(offlineMapInfo);
        downloadingMaps.add(offlineMapInfo);
        getView().refreshLists();
        offlineMap.update(offlineMapInfo.getCityId());
    }

    public void refreshItem(int cityId) {
        syncItemState(cityId);
    }

    public void requestUpdate(int position) {
        OfflineMapInfo offlineMapInfo = downloadedMaps.get(position);
        // Without an update flag, a tap on a downloaded row does nothing.
        if (offlineMapInfo.getHasUpdate()) {
            getView().showUpdateConfirm(position, offlineMapInfo.getCityId());
        }
    }

    /**
     * 离线地图的状态回调
     *
     * @param state 状态
     * @param param cityId或者update中的数量
     */
    @Override
    public void onGetOfflineMapState(int state, int param) {
        if (getView() == null) {
            return;
        }
        switch (state) {
            case 0:
                // For state 0, the param is taken as a city id.
                syncItemState(param);
                break;
            // 有新离线地图安装
            case 6:
                logger.debug(String.format("add offlinemap num:%d", param));
                break;
            case 2:
                ToastUtils.showShortToast(getContext(), R.string.server_or_network_error, false);
                break;
            default:
                break;
        }
    }

    /**
     * A city absent from the downloading list is added there, unless it is already downloaded at
     * ratio 100, and any downloaded row with the same id is removed, so one id shows in only one
     * list. A downloading city reaching ratio 100 moves
     * to the downloaded list.
     */
    private void syncItemState(int cityId) {
        // A city unknown to the SDK leaves both lists unchanged.
        MKOLUpdateElement updateElement = offlineMap.getUpdateInfo(cityId);
        if (updateElement == null) {
            return;
        }
        OfflineMapInfo offlineMapInfo = null;
        for (OfflineMapInfo offlineMapInfo1 : downloadingMaps) {
            if (offlineMapInfo1.getCityId() == updateElement.cityID) {
                offlineMapInfo = offlineMapInfo1;
                break;
            }
        }
        if (offlineMapInfo != null) {
            // Progress that has not finished updates the row object but does not ask the view to
            // refresh; only reaching 100 triggers refreshLists.
            updateFromElement(offlineMapInfo, updateElement);
            if (updateElement.ratio == 100) {
                downloadingMaps.remove(offlineMapInfo);
                downloadedMaps.add(offlineMapInfo);
                getView().refreshLists();
            }
        } else {
            OfflineMapInfo offlineMapInfo2 = null;
            for (OfflineMapInfo offlineMapInfo1 : downloadedMaps) {
                if (offlineMapInfo1.getCityId() == updateElement.cityID) {
                    offlineMapInfo2 = offlineMapInfo1;
                    break;
                }
            }
            // For example, a downloaded city reporting ratio 100 is only refreshed in place, while
            // one reporting 60 gets a new downloading row built from the SDK and its downloaded
            // row is removed.
            if (offlineMapInfo2 != null && updateElement.ratio == 100) {
                updateFromElement(offlineMapInfo2, updateElement);
                getView().refreshLists();
                return;
            }
            // A city in neither list is added to downloading whatever its ratio, including 100.
            offlineMapInfo = toOfflineMapInfo(updateElement);
            downloadingMaps.add(offlineMapInfo);
            if (offlineMapInfo2 != null) {
                downloadedMaps.remove(offlineMapInfo2);
            }
            getView().refreshLists();
        }
    }

}
