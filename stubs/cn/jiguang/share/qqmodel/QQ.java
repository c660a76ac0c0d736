// Stand-in for the QQ platform of JiGuang JShare (not served).
package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.Platform;

public class QQ extends Platform {
    public static final String Name = "QQ";

    public QQ() {
        super(Name);
    }
}
