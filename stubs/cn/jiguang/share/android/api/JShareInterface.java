// Stand-in for JShareInterface of JiGuang JShare (not served): checks a share to QQ or WeChat and reports its outcome; no other app is reached.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

public class JShareInterface {
    private static final String TAG = "JShareInterface";
    private static final int ACTION_SHARE = 9;
    // The only share type served here: a web page with title, text and link.
    private static final int SHARE_TYPE_WEBPAGE = 3;
    private static final int ERROR_INVALID_PARAMS = 40002;

    private static Context appContext;
    private static boolean debugMode;

    private JShareInterface() {
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Reports complete when the params hold everything a web-page share needs, an error
     * otherwise.
     */
    public static void share(String name, ShareParams shareParams, PlatActionListener listener) {
        Platform platform = QQ.Name.equals(name) ? new QQ() : Wechat.Name.equals(name) ? new Wechat()
                : WechatMoments.Name.equals(name) ? new WechatMoments() : null;
        String problem = null;
        if (appContext == null) {
            problem = "JShare is not initialised";
        } else if (platform == null) {
            problem = "Unknown platform " + name;
        } else if (shareParams == null || shareParams.shareType != SHARE_TYPE_WEBPAGE) {
            problem = "Unsupported share type";
        } else if (TextUtils.isEmpty(shareParams.title) || TextUtils.isEmpty(shareParams.text)
                || TextUtils.isEmpty(shareParams.url)) {
            problem = "Title, text and url are required";
        }
        if (debugMode) {
            Log.d(TAG, "share to " + name + ": " + (problem == null ? "complete" : problem));
        }
        if (listener == null) {
            return;
        }
        if (problem == null) {
            listener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
        } else {
            listener.onError(platform, ACTION_SHARE, ERROR_INVALID_PARAMS, new IllegalArgumentException(problem));
        }
    }
}
