/*
 * Declares the view side of the city-list screen: the calls OfflineMapCityListPresenter makes on
 * its view to show the list, the outcome of a tap on a city, and the located city. The presenter
 * picks among showDownloadConfirm, showDownloadingTip, showAlreadyDownloaded and
 * showRedownloadConfirm from the city's stored download status.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.base.IBaseView;
import com.hikvision.park.common.bean.OfflineMapInfo;

import java.util.ArrayList;

public class OfflineMapCityListContract {

    /**
     * Package-private, so only code in this package can implement it, which the fragment here
     * does.
     */
    interface CityListView extends IBaseView {

        /**
         * 显示城市列表
         *
         * @param cityList
         */
        void showCityList(ArrayList<OfflineMapInfo> cityList);


        /**
         * 显示下载确认对话框
         *
         * @param mapInfo
         */
        void showDownloadConfirm(OfflineMapInfo mapInfo);

        /**
         * 显示正在下载提示
         */
        void showDownloadingTip();

        /**
         * 显示已下载
         */
        void showAlreadyDownloaded();

        /**
         * 显示下载失败重下确认对话框
         *
         * @param mapInfo
         */
        void showRedownloadConfirm(OfflineMapInfo mapInfo);

        /**
         * 显示当前所在城市
         *
         * @param city
         */
        void showCurrentCity(String city);

        /**
         * 定位失败
         */
        void showLocateFailed();

        /**
         * 当前城市没有离线地图
         */
        void showCurrCityNoMap();

        /**
         * 显示获取城市列表失败
         */
        void showCityListFailed();

    }

}
