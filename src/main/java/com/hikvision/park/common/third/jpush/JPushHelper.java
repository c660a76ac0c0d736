/*
 * Static wrapper over the JPush API for the app's push setup. init sets debug mode and starts the
 * SDK, resumePush and stopPush switch delivery on and off, and the alias and tag calls tie or
 * untie the device and the current user. Each alias request uses the same sequence number, and so
 * does each tag request.
 */
package com.hikvision.park.common.third.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送：初始化、按用户设置别名和标签、开关推送。
 */
public class JPushHelper {

    /**
     * 别名和标签操作的请求序号
     */
    private static final int SEQUENCE_ALIAS = 1;
    /**
     * Tag requests all share this sequence number, kept distinct from the alias sequence.
     */
    private static final int SEQUENCE_TAGS = 2;

    public static void init(Context context, boolean debug) {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }

    public static void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    /**
     * 别名为用户 id，标签为逗号分隔的字符串
     */
    public static void setAliasAndTags(Context context, Long userId, String tags) {
        // A null userId leaves the alias untouched while the tags are still replaced.
        if (userId != null) {
            JPushInterface.setAlias(context, SEQUENCE_ALIAS, String.valueOf(userId));
        }
        Set<String> tagSet = new HashSet<>();
        if (!TextUtils.isEmpty(tags)) {
            // For " a, b ,,c" the set becomes {a, b, c}. Blank entries are skipped, and the set
            // drops duplicates.
            for (String tag : tags.split(",")) {
                if (!TextUtils.isEmpty(tag.trim())) {
                    tagSet.add(tag.trim());
                }
            }
        }
        // Runs even when tags is null or empty, and then sends an empty set.
        JPushInterface.setTags(context, SEQUENCE_TAGS, tagSet);
    }

    public static void clearAliasAndTags(Context context) {
        // Deletes the alias and clears all tags, using the same sequence numbers as
        // setAliasAndTags.
        JPushInterface.deleteAlias(context, SEQUENCE_ALIAS);
        JPushInterface.cleanTags(context, SEQUENCE_TAGS);
    }
}
