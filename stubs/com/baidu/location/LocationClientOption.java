// Stand-in for the location SDK (can't be had): how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";
    boolean needAddress;
    boolean openGps;
    int scanSpan;

    /**
     * The device fixes are taken as they are, in the type asked for: the stand-in converts
     * between no coordinate systems.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes; below 1000 the client locates once per start or request. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
