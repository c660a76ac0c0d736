/*
 * Runs on a background thread to fill the presenter's city and location from its Baidu location
 * provider, so that tab 2 and search can use them.
 */
package com.hikvision.park.bookparking;

import android.text.TextUtils;

class LocationPollTask implements Runnable {

    final BookParkingListPresenter presenter;


    LocationPollTask(BookParkingListPresenter presenter) {
        this.presenter = presenter;
    }

    // Polls the location provider a few times until both city and coordinates are known.
    @Override
    public void run() {
        int index = 0;
        // Worst case: polls 1 and 2 fail and each sleeps 500 ms, then poll 3 fails and breaks
        // without sleeping. That is about 1 s of sleep in total, and city and location stay
        // unchanged.
        final int MAX_POLL_COUNT = 3;
        while (index < MAX_POLL_COUNT) {
            index++;
            presenter.locationProvider.update();
            if (presenter.locationProvider.getLocationAddress() == null
                    || TextUtils.isEmpty(presenter.locationProvider.getLocationAddress().city)
                    || presenter.locationProvider.getLocationLatLng() == null) {
                if (index < MAX_POLL_COUNT) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            } else {
                // Both fields are written together, only when the address, its city and the
                // coordinates are all present.
                presenter.city = presenter.locationProvider.getLocationAddress().city;
                presenter.location = presenter.locationProvider.getLocationLatLng();
                break;
            }
        }
    }
}
