/*
 * Observable data-binding model for one city's offline map package: name, first letter, sizes as
 * display strings, update flag, download status and progress. Each bindable setter calls
 * notifyPropertyChanged with a fixed integer id so that bound views refresh. cityId, headerId and
 * mapSize change without notification. State holds the integer codes used for status.
 */
package com.hikvision.park.common.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class OfflineMapInfo extends BaseObservable {

    /**
     * Codes stored in status, from 0 (normal) up to 5 (download finished).
     */
    public static final class State {
        public static final int NORMAL = 0;   // 正常
        public static final int DOWNLOADING = 1;   // 下载中
        public static final int WAITING = 2;  //  等待
        public static final int PAUSE = 3;  // 暂停
        public static final int DOWNLOAD_FAIL = 4;  // 下载失败
        public static final int DOWNLOAD_FINISHED = 5; // 下载完成
    }

    /**
     * Every field is a boxed type, so each one reads as null until its setter is called.
     */
    private String cityName;
    private Integer cityId;  // 城市id
    private String firstLetter;  // 首字母
    private Integer headerId;  // 显示城市首字母header的id
    private String mapSizeUnitStr;  // 地图包大小,带有单位M,KB雷同
    private String downloadSizeUnitStr;  // 下载的地图包大小,带有单位
    private Boolean hasUpdate;  // 状态（true:有更新, false:无需更新）
    private Integer status;  // 状态
    private Integer progress; // 进度
    private Long mapSize;

    @Bindable
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        // These literal ids are hardcoded instead of referenced by name, so they must be updated
        // by hand if the binding ids change.
        notifyPropertyChanged(4);
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    @Bindable
    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
        notifyPropertyChanged(8);
    }

    public Integer getHeaderId() {
        return headerId;
    }

    public void setHeaderId(Integer headerId) {
        this.headerId = headerId;
    }

    @Bindable
    public String getMapSizeUnitStr() {
        return mapSizeUnitStr;
    }

    public void setMapSizeUnitStr(String mapSizeUnitStr) {
        this.mapSizeUnitStr = mapSizeUnitStr;
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getDownloadSizeUnitStr() {
        return downloadSizeUnitStr;
    }

    public void setDownloadSizeUnitStr(String downloadSizeUnitStr) {
        this.downloadSizeUnitStr = downloadSizeUnitStr;
        notifyPropertyChanged(5);
    }

    @Bindable
    public Integer getStatus() {
        return status;
    }

    /**
     * Takes one of the State codes. Because the field is boxed, null is also accepted.
     */
    public void setStatus(Integer status) {
        this.status = status;
        notifyPropertyChanged(15);
    }

    @Bindable
    public Boolean getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(Boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        notifyPropertyChanged(9);
    }

    @Bindable
    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
        notifyPropertyChanged(14);
    }

    public Long getMapSize() {
        return mapSize;
    }

    /**
     * The raw size has no bound view. The displayed size comes from mapSizeUnitStr, which is set
     * separately.
     */
    public void setMapSize(Long mapSize) {
        this.mapSize = mapSize;
    }
}
