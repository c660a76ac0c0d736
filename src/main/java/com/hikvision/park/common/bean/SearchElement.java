/*
 * Serializable holder for one searched or remembered place: its name, address, and latitude and
 * longitude, all kept as strings.
 */
package com.hikvision.park.common.bean;

import java.io.Serializable;

/**
 * 搜索结果/历史中的一个地点，经纬度以字符串保存。
 */
public class SearchElement implements Serializable {

    private String destName;
    private String address;
    /**
     * Coordinates are stored as plain text, so the setters check neither range nor number format.
     */
    private String latitude;
    private String longitude;

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
