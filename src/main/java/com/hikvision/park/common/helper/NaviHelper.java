package com.hikvision.park.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 导航：用百度地图 App 规划驾车路线。
 */
public class NaviHelper {

    public static void startNavi(Activity activity,
                                 String startName, double startLat, double startLng,
                                 String endName, double endLat, double endLng) {
        Uri.Builder builder = new Uri.Builder().scheme("baidumap").authority("map").path("direction");
        // If no installed app handles this URI, startActivity throws ActivityNotFoundException to
        // the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, buildRoute(builder, startName, startLat, startLng,
                endName, endLat, endLng).build()));
    }

    private static Uri.Builder buildRoute(Uri.Builder builder,
                                          String startName, double startLat, double startLng,
                                          String endName, double endLat, double endLng) {
        // 坐标为 BD09LL，与地图 SDK 的坐标类型一致
        return builder.appendQueryParameter("origin", point(startName, startLat, startLng))
                .appendQueryParameter("destination", point(endName, endLat, endLng))
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("mode", "driving");
    }

    private static String point(String name, double lat, double lng) {
        String latLng = "latlng:" + lat + "," + lng;
        // A null or empty name gives only the coordinates. For name "Gate", lat 29.5 and lng 121.5
        // the value is name:Gate|latlng:29.5,121.5, and appendQueryParameter then percent-encodes
        // it.
        return name == null || name.isEmpty() ? latLng : "name:" + name + "|" + latLng;
    }
}
