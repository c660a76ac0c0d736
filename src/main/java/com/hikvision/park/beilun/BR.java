package com.hikvision.park.beilun;

/**
 * Ids of the bindable variables and properties, with the numbers the binding classes in
 * com.hikvision.park.databinding and the observable beans use (setVariable cases,
 * notifyPropertyChanged and onFieldChange field ids). 0 stands for all properties.
 */
public final class BR {
    public static final int _all = 0;
    public static final int bargainItem = 1;
    public static final int bookDetail = 2;
    public static final int cityGroup = 3;
    public static final int cityName = 4;
    public static final int downloadSizeUnitStr = 5;
    public static final int downloadedMapInfo = 6;
    public static final int downloadingMapInfo = 7;
    public static final int firstLetter = 8;
    public static final int hasUpdate = 9;
    public static final int mapSizeUnitStr = 10;
    public static final int offlineMapInfo = 11;
    public static final int parkInfo = 12;
    public static final int parkingDetail = 13;
    public static final int progress = 14;
    public static final int status = 15;
    public static final int user = 16;
    public static final int viewModel = 17;
}
