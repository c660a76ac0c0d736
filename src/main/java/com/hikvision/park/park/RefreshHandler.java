/*
 * Turns any message it receives into a record reload, ignoring the message contents; the reload
 * does nothing until a record id is known.
 */
package com.hikvision.park.park;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final ParkRecordDetailPresenter presenter;

    RefreshHandler(final ParkRecordDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        presenter.reloadRecord();
    }
}
