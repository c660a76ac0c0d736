/*
 * Checks by package name whether the Baidu, Gaode or Tencent map app is installed, using
 * AppUtils.isAppInstalled. getInstalledMaps turns the installed apps into entries that pair a
 * display name with a package name. The package constants are the only link between these checks
 * and startNavi, which compares the chosen package against the same values.
 */
package com.hikvision.park.common.third.navi;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.common.util.AppUtils;
import com.hikvision.park.beilun.R;

import java.util.ArrayList;
import java.util.List;

public class NaviGatorHelper {
    private static final String BAIDU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_PACKAGE_NAME = "com.autonavi.minimap";
    private static final String TENCENT_MAP_PACKAGE_NAME = "com.tencent.map";

    public static boolean isBaiduMapInstalled(Context context) {
        return AppUtils.isAppInstalled(context, BAIDU_MAP_PACKAGE_NAME);
    }

    /**
     * The || chain short-circuits: it stops at the first installed app, so when Baidu is present
     * the other two packages are not queried.
     */
    public static boolean isMapAppInstalled(Context context) {
        return AppUtils.isAppInstalled(context, BAIDU_MAP_PACKAGE_NAME) ||
                AppUtils.isAppInstalled(context, GAODE_MAP_PACKAGE_NAME) ||
                AppUtils.isAppInstalled(context, TENCENT_MAP_PACKAGE_NAME);
    }

    /**
     * The list order is fixed as Baidu, Gaode, Tencent, and entries appear only for installed
     * apps. When none is installed the result is an empty list, not null. Display names come from
     * string resources, so they follow the app's locale.
     */
    public static List<NaviMap> getInstalledMaps(Context context) {
        List<NaviMap> naviMapList = new ArrayList<>();
        if (AppUtils.isAppInstalled(context, BAIDU_MAP_PACKAGE_NAME)) {
            NaviMap naviMap = new NaviMap();
            naviMap.setMapName(context.getString(R.string.baidu_map));
            naviMap.setPackageName(BAIDU_MAP_PACKAGE_NAME);
            naviMapList.add(naviMap);
        }
        if (AppUtils.isAppInstalled(context, GAODE_MAP_PACKAGE_NAME)) {
            NaviMap naviMap = new NaviMap();
            naviMap.setMapName(context.getString(R.string.gaode_map));
            naviMap.setPackageName(GAODE_MAP_PACKAGE_NAME);
            naviMapList.add(naviMap);
        }
        if (AppUtils.isAppInstalled(context, TENCENT_MAP_PACKAGE_NAME)) {
            NaviMap naviMap = new NaviMap();
            naviMap.setMapName(context.getString(R.string.tencent_map));
            naviMap.setPackageName(TENCENT_MAP_PACKAGE_NAME);
            naviMapList.add(naviMap);
        }

        return naviMapList;
    }

    public static void startNavi(Context context,
                                 String mapPackageName,
                                 String endPointLat,
                                 String endPointLong,
                                 String endPointAppellation,
                                 String cityName) {
        // 导航尚未实现
        if (TextUtils.equals(BAIDU_MAP_PACKAGE_NAME, mapPackageName)
                || TextUtils.equals(GAODE_MAP_PACKAGE_NAME, mapPackageName)) {

        } else if (TextUtils.equals(TENCENT_MAP_PACKAGE_NAME, mapPackageName)) {

        }
    }

    /**
     * Holds one map app's display name and its package name; the package name is the value
     * startNavi compares against.
     */
    private static class NaviMap {
        private String mapName;
        private String packageName;

        public String getMapName() {
            return mapName;
        }

        public void setMapName(String mapName) {
            this.mapName = mapName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
