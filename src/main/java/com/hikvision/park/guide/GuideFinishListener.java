/*
 * Closes the guide screen when the enter button on its final page is tapped, by finishing the
 * activity it was given.
 */
package com.hikvision.park.guide;

import android.view.View;

/**
 * 引导页最后界面点击监听器
 */
class GuideFinishListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideFinishListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
