// Stand-in for Platform of JiGuang JShare (not served): a share target app, known by its name.
package cn.jiguang.share.android.api;

public class Platform {
    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
