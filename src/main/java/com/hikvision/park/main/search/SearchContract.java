/*
 * Declares the calls the search presenter makes on its view: showing the located city, the
 * history, suggestion and city lists with their refresh calls, and two exits, returning a chosen
 * element to the caller or opening parking results for it.
 */
package com.hikvision.park.main.search;

import com.hikvision.park.common.base.IBaseView;
import com.hikvision.park.common.bean.SearchElement;

import java.util.List;

public class SearchContract {

    interface View2 extends IBaseView {

        void showLocateCity(String city);

        void showSearchHistory(List<SearchElement> searchElements);

        void refreshSearchHistory();

        void showSuggestions(List<SearchElement> searchElements);

        void refreshSuggestions();

        void showCityList(List<CityGroup> cityGroups);

        void returnSearchResult(SearchElement element);

        void openParkingResult(SearchElement element);
    }
}
