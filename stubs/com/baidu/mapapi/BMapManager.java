// Stand-in for the map SDK (can't be had): holds the context the SDK was initialized with.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    private static Context context;

    static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
