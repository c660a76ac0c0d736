/*
 * Handles the result of the avatar upload that UserInfoEditPresenter.changeAvatar starts. On
 * success it points the cached user's avatar URL at the local file and asks the view to submit the
 * user info. On a TokenInvalidException it passes the same file to reLoginAndUploadAvatar, which
 * logs in again and retries the upload.
 */
package com.hikvision.park.user;

import android.net.Uri;

import com.cloud.api.GlobalVariables;
import com.cloud.api.exception.TokenInvalidException;
import com.hikvision.common.logging.Log4J;

import java.io.File;

class AvatarUploadSubscriber extends rx.Subscriber<Void> {

    final UserInfoEditPresenter presenter;
    final File avatarFile;

    AvatarUploadSubscriber(UserInfoEditPresenter presenter, File avatarFile) {
        this.presenter = presenter;
        this.avatarFile = avatarFile;
    }

    @Override
    public void onNext(Void aVoid) {
        applyAvatarUrl(aVoid);
    }

    @Override
    public void onCompleted() {
        presenter.getView().hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden before branching, so each outcome ends the current spinner. Any error
        // other than an invalid token is shown through showException.
        presenter.getView().hideLoading();
        if (e instanceof TokenInvalidException) {
            presenter.reLoginAndUploadAvatar(avatarFile);
        } else {
            presenter.showException(presenter.getView(), e);
        }
        UserInfoEditPresenter.logger.fatal(Log4J.getErrorInfoFromException(e));
    }

    public void applyAvatarUrl(Void aVoid) {
        // The stored URL is a file URI built from the local file, not one returned by the server,
        // since onNext receives only Void.
        GlobalVariables.getInstance(presenter.getContext()).
                getUserInfo().setAvatarUrl(Uri.fromFile(avatarFile).toString());
        presenter.getView().submitUserInfo();
    }
}
