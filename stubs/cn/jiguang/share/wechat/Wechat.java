// Stand-in for the WeChat friends platform of JiGuang JShare (not served).
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class Wechat extends Platform {
    public static final String Name = "Wechat";

    public Wechat() {
        super(Name);
    }
}
