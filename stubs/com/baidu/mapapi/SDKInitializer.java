// Stand-in for the map SDK (can't be had): keeps the application context and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        BMapManager.setContext(context);
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
