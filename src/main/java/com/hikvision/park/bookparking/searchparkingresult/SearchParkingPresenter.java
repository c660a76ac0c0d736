/*
 * Presenter for the search-result screen: loadNearbyParking switches the view to its loading
 * state, builds a filter string, requests parking near the searched coordinates and registers the
 * subscription. NearbySearchCallback then delivers the results back to the view.
 */
package com.hikvision.park.bookparking.searchparkingresult;

import android.content.Context;

import com.hikvision.common.util.SearchParkingUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;
import com.hikvision.park.common.bean.SearchElement;

public class SearchParkingPresenter extends BasePresenter {
    public SearchParkingPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(Object mvpView) {
        // Because of this cast, attaching any view that is not a SearchResultView fails with
        // ClassCastException.
        attachMvpView((SearchParkingResultContract.SearchResultView) mvpView);
    }

    protected void attachMvpView(SearchParkingResultContract.SearchResultView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * 查询搜索位置附近的停车场
     *
     * @param searchElement 搜索位置
     */
    public void loadNearbyParking(SearchElement searchElement) {
        ((SearchParkingResultContract.SearchResultView) getView()).showLoading();
        // The same one-element arrays and null third argument go out on every search, so the
        // filter never depends on the SearchElement.
        String paramFilter = SearchParkingUtils.createFilterParameter(new Integer[]{1},
                new Integer[]{1}, null);

        addSubscription(mApi.mapNearbySearchPro(searchElement.getLatitude(), searchElement.getLongitude(),
                0, paramFilter, 0, 0)
                .subscribe(newSubscriber(new NearbySearchCallback(this), (IBaseView) getView(), false)));
    }
}
