/*
 * On each click, shows a share dialog configured to share the app.
 */
package com.hikvision.park.setting.about;

import android.os.Bundle;
import android.view.View;

import com.hikvision.park.common.dialog.ShareDialog;

/**
 * 推荐给好友: 打开分享应用对话框(share_type 2)
 */
class RecommendClickListener implements View.OnClickListener {

    final AboutFragment aboutFragment;

    RecommendClickListener(AboutFragment fragment) {
        this.aboutFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click and shown through the child fragment manager with a
        // null tag, so it cannot be looked up by tag later.
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 2);
        shareDialog.setArguments(bundle);
        shareDialog.show(aboutFragment.getChildFragmentManager(), null);
    }
}
