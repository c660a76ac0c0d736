/*
 * Runs on the polling Timer's thread and only posts an empty message, leaving the reload to the
 * presenter's handler.
 */
package com.hikvision.park.park;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    final ParkRecordDetailPresenter presenter;

    RefreshTimerTask(final ParkRecordDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.handler.sendEmptyMessage(0);
    }
}
