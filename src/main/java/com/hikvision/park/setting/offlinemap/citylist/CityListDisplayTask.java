/*
 * Posted by the city list loader to hand the presenter's finished city list to the city list view.
 */
package com.hikvision.park.setting.offlinemap.citylist;

class CityListDisplayTask implements Runnable {

    final CityListLoader task;

    CityListDisplayTask(CityListLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((OfflineMapCityListContract.CityListView) task.presenter.getView()).showCityList(task.presenter.cityList);
    }
}
