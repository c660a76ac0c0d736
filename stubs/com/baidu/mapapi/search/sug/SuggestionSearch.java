// Stand-in for the map SDK (can't be had): suggestion search over the places of places.json.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.PlaceData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches the keyword against place names, districts and streets, the option's city first; the
 * result arrives later on the main looper, as an online answer would.
 */
public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.city == null) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (PlaceData.Place place : PlaceData.get().match(option.keyword, option.city)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.city = place.city;
            info.district = place.district;
            info.pt = new LatLng(place.lat, place.lng);
            infos.add(info);
        }
        handler.post(new ResultTask(this, new SuggestionResult(infos.isEmpty() ? null : infos)));
        return true;
    }

    /** Hands one result to the listener set at that time. */
    static class ResultTask implements Runnable {

        final SuggestionSearch search;
        final SuggestionResult result;

        ResultTask(SuggestionSearch search, SuggestionResult result) {
            this.search = search;
            this.result = result;
        }

        @Override
        public void run() {
            if (search.listener != null) {
                search.listener.onGetSuggestionResult(result);
            }
        }
    }
}
