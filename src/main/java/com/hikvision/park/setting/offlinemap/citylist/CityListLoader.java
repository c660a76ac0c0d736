/*
 * Builds the presenter's city list from the offline map SDK records, then posts a display task
 * through the presenter's handler. Regular entries come from the children of type 1 records and
 * from type 2 records. They are sorted by first letter, and hot cities are then placed ahead of
 * them. If the SDK returns a null city list, the loader logs the failure and tells the view the
 * load failed instead.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.hikvision.common.util.SizeConverter;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.bean.OfflineMapInfo;

import java.util.Collections;
import java.util.List;

class CityListLoader implements Runnable {

    final OfflineMapCityListPresenter presenter;

    CityListLoader(OfflineMapCityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List<MKOLSearchRecord> cities = presenter.offlineMap.getOfflineCityList();
        if (cities != null) {
            // 筛选出国内城市，去除国外城市
            for (MKOLSearchRecord city : cities) {
                // The loop stops at the first record with an id above 10000, so every record after
                // it is skipped whatever its id.
                if (city.cityID > 10000) {
                    break;
                }
                // Type 1 records with children add only their children; a type 1 record without
                // children, and any type other than 1 or 2, adds nothing.
                if (city.cityType == 1 && city.childCities != null &&
                        city.childCities.size() > 0) {
                    for (MKOLSearchRecord child : city.childCities) {
                        OfflineMapInfo offlineMapInfo = presenter.toOfflineMapInfo(child);
                        presenter.cityList.add(offlineMapInfo);
                    }
                } else {
                    if (city.cityType == 2) {
                        OfflineMapInfo offlineMapInfo = presenter.toOfflineMapInfo(city);
                        presenter.cityList.add(offlineMapInfo);
                    }
                }
            }
            // The list is sorted before hot cities are inserted, so the hot entries stay at the
            // head.
            Collections.sort(presenter.cityList, new FirstLetterComparator());

            // 获取热门城市
            List<MKOLSearchRecord> hotCities = presenter.offlineMap.getHotCityList();
            if (hotCities != null) {
                int len = hotCities.size();
                // Walking the hot list from its end and inserting each city at index 0 keeps the
                // hot list's original order: for A, B, C the inserts give C, then B C, then A B C.
                for (int i = 0; i < len; i++) {
                    MKOLSearchRecord city = hotCities.get(len - i - 1);
                    if (city.cityID > 10000) {
                        break;
                    }
                    OfflineMapInfo offlineMapInfo = new OfflineMapInfo();
                    offlineMapInfo.setCityId(city.cityID);
                    offlineMapInfo.setCityName(city.cityName);
                    offlineMapInfo.setFirstLetter(presenter.getContext().getString(R.string.hot_city));
                    offlineMapInfo.setHeaderId(0);
                    List<MKOLSearchRecord> offlineMapInfoList = presenter.offlineMap.searchCity(city.cityName);
                    if (offlineMapInfoList != null && offlineMapInfoList.size() > 0) {
                        long mapSize = offlineMapInfoList.get(0).dataSize;
                        offlineMapInfo.setMapSize(mapSize);
                        offlineMapInfo.setMapSizeUnitStr(SizeConverter.formatDataSize(mapSize));
                    } else {
                        offlineMapInfo.setMapSize(city.dataSize);
                        offlineMapInfo.setMapSizeUnitStr(
                                SizeConverter.formatDataSize(city.dataSize));
                    }
                    // 添加热门城市到列表头部
                    presenter.cityList.add(0, offlineMapInfo);
                }
            }
            presenter.handler.post(new CityListDisplayTask(this));
        } else {
            OfflineMapCityListPresenter.LOG.error("Offline city list get fail");
            ((OfflineMapCityListContract.CityListView) presenter.getView()).showCityListFailed();
        }
    }

}
