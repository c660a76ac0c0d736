/*
 * A timer task whose every tick asks the presenter to re-fetch left-space counts, on the Timer's
 * background thread.
 */
package com.hikvision.park.main;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    final NearbyParkPresenter presenter;

    RefreshTimerTask(NearbyParkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshLeftSpaces();
    }

}
