// Stand-in for the WeChat moments platform of JiGuang JShare (not served).
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class WechatMoments extends Platform {
    public static final String Name = "WechatMoments";

    public WechatMoments() {
        super(Name);
    }
}
