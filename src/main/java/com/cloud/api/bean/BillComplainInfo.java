/*
 * Plain holder for a bill's complaint status: content text, a state code, a permission flag and an
 * exit time, each read and written through matching getters and setters with no checks between
 * them.
 */
package com.cloud.api.bean;

public class BillComplainInfo {
    private String complainContent;
    private Integer complainState;// 0 未申诉  1 申诉 2 通过  3 未通过
    /**
     * Stored as an Integer, so callers testing the flag should compare with equals or guard
     * against null instead of unboxing it.
     */
    private Integer isComplaining;//1 申诉可以
    private String parkEndTime;// 实际离场时间。complainState 为4时有含义

    public String getComplainContent() {
        return complainContent;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public Integer getComplainState() {
        return complainState;
    }

    public void setComplainState(Integer complainState) {
        this.complainState = complainState;
    }

    public Integer getIsComplaining() {
        return isComplaining;
    }

    public void setIsComplaining(Integer isComplaining) {
        this.isComplaining = isComplaining;
    }

    public String getParkEndTime() {
        return parkEndTime;
    }

    public void setParkEndTime(String parkEndTime) {
        this.parkEndTime = parkEndTime;
    }
}
