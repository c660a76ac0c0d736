// Stand-in for the map SDK (can't be had): receives offline-map state changes.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {

    /**
     * @param type  MKOfflineMap.TYPE_DOWNLOAD_UPDATE
     * @param param the city id
     */
    void onGetOfflineMapState(int type, int param);
}
