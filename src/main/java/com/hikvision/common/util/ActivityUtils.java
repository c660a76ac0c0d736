package com.hikvision.common.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Activity相关工具类
 */
public class ActivityUtils {

    /**
     * 将fragment添加到activity中id为frameId的容器里. A container that already holds the fragment
     * restored with a recreated activity keeps that one.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        if (fragmentManager.findFragmentById(frameId) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
}
