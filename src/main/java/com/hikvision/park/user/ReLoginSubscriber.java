/*
 * Handles the login that reLoginAndUploadAvatar issues. onNext stores the new token in
 * GlobalVariables, and onCompleted calls changeAvatar again with the same file, which reads that
 * token. A failed login shows the error and logs it.
 */
package com.hikvision.park.user;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.LoginInfo;
import com.hikvision.common.logging.Log4J;

import java.io.File;

class ReLoginSubscriber extends rx.Subscriber<LoginInfo> {

    final UserInfoEditPresenter presenter;
    final File avatarFile;

    ReLoginSubscriber(UserInfoEditPresenter presenter, File avatarFile) {
        this.presenter = presenter;
        this.avatarFile = avatarFile;
    }

    @Override
    public void onNext(LoginInfo loginInfo) {
        saveToken(loginInfo);
    }

    @Override
    public void onCompleted() {
        // The retry runs on completion rather than in onNext, so it starts only after the token
        // has been saved.
        presenter.changeAvatar(avatarFile);
    }

    @Override
    public void onError(Throwable e) {
        presenter.showException(presenter.getView(), e);
        UserInfoEditPresenter.logger.fatal(Log4J.getErrorInfoFromException(e));
    }

    public void saveToken(LoginInfo loginInfo) {
        GlobalVariables.getInstance(presenter.getContext()).setToken(loginInfo.getToken());
    }
}
