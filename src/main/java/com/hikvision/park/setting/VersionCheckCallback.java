/*
 * Decides what the version check reply means. No reply, an empty version code, or a code not above
 * the installed one shows the latest-version message. Only a strictly higher server code opens the
 * update dialog.
 */
package com.hikvision.park.setting;

import android.text.TextUtils;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.common.util.AppUtils;

class VersionCheckCallback implements rx.functions.Action1 {
    final SettingPresenter presenter;

    VersionCheckCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 delivers an Object, so it is cast to AppUpdateInfo before handling.
        handleVersionResult((AppUpdateInfo) o);
    }

    public void handleVersionResult(AppUpdateInfo result) {
        if (result == null) {
            presenter.getView().showLatestVersion();
        } else {
            String code = result.getVersionCode();
            Integer currentCode = AppUtils.getVersionCode(presenter.getContext());
            // An unknown installed code counts as 0. Then any positive server code offers an
            // update.
            if (currentCode == null) {
                currentCode = 0;
            }
            // The server code is parsed as a decimal integer after the empty check. For example,
            // server "12" against installed 11 opens the dialog, while against 12 it shows latest.
            if (!TextUtils.isEmpty(code) && Integer.valueOf(code) > currentCode) {
                presenter.getView().showUpdateDialog(result);
            } else {
                presenter.getView().showLatestVersion();
            }
        }
    }
}
