/*
 * Car park description covering location, capacity and booking counts, revenue, status flags, a
 * charging-rule text, photos and monitoring devices. Gson maps it to and from JSON and binds
 * monitors to the "deviceList" key. The class implements Serializable, so a populated object can
 * pass whole through Java serialization. The nested Pic type holds one photo URL for each element
 * of pics. Accessors store and return values unchanged, so counts such as leftParkingSpaceNum are
 * never checked against their totals here.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParkingInfo implements Serializable {
    /**
     * The 0/1 flags in this class are boxed Integers. Compare them with
     * Integer.valueOf(1).equals(flag) or check for null first, because unboxing a missing flag
     * throws NullPointerException.
     */
    private Integer canBeBaged;// 是否可以办理包月卡 0 否 1是
    private Integer canBeBooked;// 是否可以预约 0 否 1是
    private Integer dayRevenue;// 停车场当天的收入
    private Integer distance;
    private Integer hasCoupon;//是否有优惠券 0 没有 1 有
    private Integer isCollected;// 是否已经收藏 0 没有收 1 已经收藏了
    private Integer isOnline;// 是否在线 0 不在线 1 在线
    private Integer isOperating;// 是否营业 0 不营业 1营业中
    private Integer isShort;// 是否是缩写 0 否 1是
    /**
     * Booking counts and parking counts are independent fields. No setter clamps them, so
     * leftBookSpaceNum can exceed totalBookSpaceNum or go negative if the source sends such
     * values.
     */
    private Integer leftBookSpaceNum;
    private Integer leftParkingSpaceNum;// 剩余空位数
    private Integer monthRevenue;// 月停车收益
    private Integer parkId;
    private Integer parkingType;// 泊车类型 1.停车场 2.路内区
    private Integer totalBookSpaceNum;//0  预约车位总数
    private Integer totalParkingSpaceNum;
    private Integer sourceType;//停车场来源
    /**
     * Free text stored as-is. No rule parsing happens here, so fee logic cannot read prices out of
     * it.
     */
    private String chargingRule;//超级月卡，免费停车，限高4.5米，8:00-18:00，可户外停车
    /**
     * Coordinates are Strings, so map or distance calculations must parse them first, for example
     * with Double.parseDouble("31.2"), and must handle a null or malformed value.
     */
    private String latitude;
    private String longitude;
    private String parkingAddr;
    private String parkingName;//超级停车场

    /**
     * Null when the source has no pics key, so an empty list and a missing list are different
     * states for callers.
     */
    private List<Pic> pics;
    /**
     * Gson binds this field to the JSON key "deviceList". The Java name monitors never appears in
     * the JSON, and renaming the field does not change the wire format.
     */
    @SerializedName(value = "deviceList")
    private List<Monitor> monitors;

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingAddr() {
        return parkingAddr;
    }

    public void setParkingAddr(String parkingAddr) {
        this.parkingAddr = parkingAddr;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Integer getParkingType() {
        return parkingType;
    }

    public void setParkingType(Integer parkingType) {
        this.parkingType = parkingType;
    }

    public Integer getTotalParkingSpaceNum() {
        return totalParkingSpaceNum;
    }

    public void setTotalParkingSpaceNum(Integer totalParkingSpaceNum) {
        this.totalParkingSpaceNum = totalParkingSpaceNum;
    }

    public Integer getLeftParkingSpaceNum() {
        return leftParkingSpaceNum;
    }

    public void setLeftParkingSpaceNum(Integer leftParkingSpaceNum) {
        this.leftParkingSpaceNum = leftParkingSpaceNum;
    }

    public Integer getTotalBookSpaceNum() {
        return totalBookSpaceNum;
    }

    public void setTotalBookSpaceNum(Integer totalBookSpaceNum) {
        this.totalBookSpaceNum = totalBookSpaceNum;
    }

    public Integer getLeftBookSpaceNum() {
        return leftBookSpaceNum;
    }

    public void setLeftBookSpaceNum(Integer leftBookSpaceNum) {
        this.leftBookSpaceNum = leftBookSpaceNum;
    }

    public Integer getCanBeBooked() {
        return canBeBooked;
    }

    public void setCanBeBooked(Integer canBeBooked) {
        this.canBeBooked = canBeBooked;
    }

    public Integer getCanBeBaged() {
        return canBeBaged;
    }

    public void setCanBeBaged(Integer canBeBaged) {
        this.canBeBaged = canBeBaged;
    }

    public Integer getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Integer isCollected) {
        this.isCollected = isCollected;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public Integer getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(Integer hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public Integer getIsShort() {
        return isShort;
    }

    public void setIsShort(Integer isShort) {
        this.isShort = isShort;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getParkId() {
        return parkId;
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }

    public String getChargingRule() {
        return chargingRule;
    }

    public void setChargingRule(String chargingRule) {
        this.chargingRule = chargingRule;
    }

    public List<Monitor> getMonitors() {
        return monitors;
    }

    public void setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public Integer getDayRevenue() {
        return dayRevenue;
    }

    public void setDayRevenue(Integer dayRevenue) {
        this.dayRevenue = dayRevenue;
    }

    public Integer getMonthRevenue() {
        return monthRevenue;
    }

    public void setMonthRevenue(Integer monthRevenue) {
        this.monthRevenue = monthRevenue;
    }

    public Integer getIsOperating() {
        return isOperating;
    }

    public void setIsOperating(Integer isOperating) {
        this.isOperating = isOperating;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Static nested, so an instance needs no enclosing ParkingInfo. It implements Serializable,
     * which Java serialization of a ParkingInfo with a non-empty pics list requires of each
     * element.
     */
    public static class Pic implements Serializable {
        /**
         * Holds only the URL string, which is not checked or loaded here.
         */
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

    }

}
