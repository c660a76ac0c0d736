/*
 * Main-thread half of the locate retry: it reruns locateCity only while the presenter still has a
 * view attached.
 */
package com.hikvision.park.setting.offlinemap.citylist;

/**
 * 定位重试任务
 */
class LocateRetryRunnable implements Runnable {

    final LocateRetryTask task;

    LocateRetryRunnable(LocateRetryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.presenter.getView() != null) {
            task.presenter.locateCity();
        }
    }
}
