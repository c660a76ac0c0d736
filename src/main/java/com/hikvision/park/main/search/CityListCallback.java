/*
 * Rx callback that takes the loaded city list and appends it to the presenter's shared city list.
 * It tags each city with the upper-cased first pinyin letter of its name and a header id taken
 * from that letter's char code, then sorts the list. Finally it hands the view one CityGroup per
 * city, in sorted order.
 */
package com.hikvision.park.main.search;

import com.cloud.api.bean.CityInfo;
import com.cloud.api.generic.DataList;
import com.hikvision.common.util.Cn2Spell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CityListCallback implements rx.functions.Action1 {

    final SearchPresenter presenter;

    CityListCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The unchecked cast relies on the subscription emitting a DataList of CityInfo.
        onCityListLoaded((DataList<CityInfo>) o);
    }

    public void onCityListLoaded(DataList<CityInfo> data) {
        // Appends rather than replaces; loadCityList only subscribes while cityList is empty, so
        // this normally fills an empty list.
        presenter.cityList.addAll(data.getList());
        if (presenter.cityList.size() > 0) {
            for (CityInfo info : presenter.cityList) {
                String firstLetter = Cn2Spell.getPinYinFirstLetter
                        (info.getCityName()).toUpperCase();
                info.setFirstLetter(firstLetter);
                // The header id is the first letter's char code, so every city under 'B' gets 66
                // and cities sharing a letter share a header.
                info.setHeaderId((int) firstLetter.charAt(0));
            }
            Collections.sort(presenter.cityList, new CityComparator());
        }
        // Groups are built after sorting so the view gets them in sorted order; an empty result
        // still reaches the view as an empty list.
        List<CityGroup> cityGroups = new ArrayList<>();
        for (CityInfo info : presenter.cityList) {
            CityGroup group = new CityGroup();
            group.cityName.set(info.getCityName());
            group.firstLetter.set(info.getFirstLetter());
            group.headerId.set(info.getHeaderId());
            cityGroups.add(group);
        }
        ((SearchContract.View2) presenter.getView()).showCityList(cityGroups);
    }

}
