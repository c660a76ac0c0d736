// Stand-in for the map SDK (can't be had): reverse geocoding against the places of places.json.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.PlaceData;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * A point gets the address of the nearest place within PlaceData.MAX_MATCH_DISTANCE, else
 * RESULT_NOT_FOUND; the result arrives later on the main looper, as an online answer would.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        PlaceData.Place place = PlaceData.get().nearest(option.location.latitude,
                option.location.longitude);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = place.province;
            detail.city = place.city;
            detail.district = place.district;
            detail.street = place.street;
            result.set(place.address(), detail);
        }
        handler.post(new ResultTask(this, result));
        return true;
    }

    /** Drops the listener: results still on their way are not delivered. */
    public void destroy() {
        listener = null;
    }

    /** Hands one result to the listener set at that time. */
    static class ResultTask implements Runnable {

        final GeoCoder geoCoder;
        final ReverseGeoCodeResult result;

        ResultTask(GeoCoder geoCoder, ReverseGeoCodeResult result) {
            this.geoCoder = geoCoder;
            this.result = result;
        }

        @Override
        public void run() {
            if (geoCoder.listener != null) {
                geoCoder.listener.onGetReverseGeoCodeResult(result);
            }
        }
    }
}
