/*
 * Timer callback that runs on the timer's own thread. It posts LocateRetryRunnable to the
 * presenter's handler, so locating resumes on the handler's thread.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import java.util.TimerTask;

class LocateRetryTask extends TimerTask {
    final OfflineMapCityListPresenter presenter;

    LocateRetryTask(OfflineMapCityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.handler.post(new LocateRetryRunnable(this));
    }
}
