/*
 * Handles the edit page's done button: it hides the keyboard, then either uploads the cropped
 * avatar through the presenter or, when no new avatar was applied, submits the name, birthday and
 * gender.
 */
package com.hikvision.park.user;

import android.view.View;

import com.hikvision.common.util.KeyBoardUtils;
import com.hikvision.park.common.config.ApplicationConf;

import java.io.File;

class AvatarSaveClickListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    AvatarSaveClickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyBoardUtils.closeKeyboard(activity.binding.userNameEdit, activity);
        // avatarChanged turns true only after a crop result is applied, so crop_avatar.jpg has
        // been written; this branch passes only that file to the presenter.
        if (activity.avatarChanged) {
            File photoFile = new File(ApplicationConf.AVATAR_STORAGE_PATH + "crop_avatar.jpg");
            ((UserInfoEditPresenter) activity.mPresenter).changeAvatar(photoFile);
        } else {
            ((UserInfoEditPresenter) activity.mPresenter).updateUserInfo(
                    activity.userInfoModel.userName.get(),
                    activity.userInfoModel.birthday.get(),
                    activity.userInfoModel.gender.get()
            );
        }
    }

}
