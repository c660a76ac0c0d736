/*
 * Refreshes the side drawer's avatar and user name from the global user info each time the drawer
 * opens; the slide, close and state callbacks do nothing. HomeActivity locks the drawer closed and
 * opens it from showDrawer, and only for a logged-in user.
 */
package com.hikvision.park.home;

import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.facebook.drawee.view.SimpleDraweeView;

class DrawerAvatarListener implements DrawerLayout.DrawerListener {
    final HomeActivity activity;
    final SimpleDraweeView avatarView;
    final TextView nameView;

    DrawerAvatarListener(HomeActivity activity, SimpleDraweeView avatarView, TextView nameView) {
        this.activity = activity;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @Override
    public void onDrawerSlide(View drawerView, float v) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        UserInfo userInfo = GlobalVariables.getInstance(activity.getApplicationContext()).getUserInfo();
        // An empty or null URL sets resource id 0 instead of parsing, so an avatar shown on an
        // earlier opening is replaced rather than kept.
        if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            avatarView.setImageURI(Uri.parse(userInfo.getAvatarUrl()));
        } else {
            avatarView.setActualImageResource(0);
        }
        nameView.setText(userInfo.getUserName());
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
