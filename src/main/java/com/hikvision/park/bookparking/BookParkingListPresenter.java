/*
 * Loads parking lists for the three booking tabs and hands them to the view. On the first attach
 * it requests the recommended list, which RecommendListCallback splits by source type into
 * bookableParkings and partnerParkings. On that attach it also starts the location provider and a
 * LocationPollTask thread, which fills city and location. The nearby list is fetched only when tab
 * 2 is selected with a known location. It is cached in nearbyParkings once NearbyListCallback
 * clears nearbyPending.
 */
package com.hikvision.park.bookparking;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.SearchParkingUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;
import com.hikvision.park.common.third.baidumap.BDLocationProvider;

import java.util.ArrayList;
import java.util.List;

public class BookParkingListPresenter extends BasePresenter {

    /**
     * These three lists live for the whole presenter; the callbacks refill them in place and the
     * view copies their items out.
     */
    ArrayList<ParkingInfo> partnerParkings = new ArrayList<>();
    ArrayList<ParkingInfo> bookableParkings = new ArrayList<>();
    ArrayList<ParkingInfo> nearbyParkings = new ArrayList<>();

    /**
     * True until a nearby response arrives; while it is true, tab 2 fetches instead of showing the
     * cached list.
     */
    boolean nearbyPending = true;
    /**
     * Written by the poll thread and null until a poll sees both a city and coordinates, so
     * openSearch can pass null.
     */
    String city;
    LatLng location;

    /**
     * True only before the first attach, so loading and location start run once per presenter even
     * if the view attaches again.
     */
    private boolean viewInitialized = true;
    private Thread locationThread;

    BDLocationProvider locationProvider = new BDLocationProvider();

    @Override
    protected void attachView(Object view) {
        attachParkingView((BookParkingContract.BookParkingView) view);
    }

    public BookParkingListPresenter(Context context) {
        super(context);
        locationProvider.init(context);
    }

    protected void attachParkingView(BookParkingContract.BookParkingView view) {
        super.attachView(view);
        if (viewInitialized) {
            viewInitialized = false;
            loadRecommendParkings();
            locationProvider.start();
            startLocationThread();
        }
    }


    @Override
    protected void detachView() {
        super.detachView();
        locationProvider.stop();
        locationThread.interrupt();
    }

    private void startLocationThread() {
        locationThread = new Thread(new LocationPollTask(this));
        locationThread.start();
    }




    private void loadRecommendParkings() {
        ((BookParkingContract.BookParkingView) getView()).showLoading();
        addSubscription(mApi.getRecommendBookableParkingList()
                .subscribe(newSubscriber(new RecommendListCallback(this), (IBaseView) getView(), false)));
    }

    private void loadNearbyParkings(LatLng location) {
        ((BookParkingContract.BookParkingView) getView()).showLoading();
        String filter = SearchParkingUtils.createFilterParameter(
                new Integer[]{1},
                new Integer[]{1},
                null);
        addSubscription(mApi.mapNearbySearchPro(String.valueOf(location.latitude),
                String.valueOf(location.longitude), 0, filter, 0, 0)
                .subscribe(newSubscriber(new NearbyListCallback(this), (IBaseView) getView(), false)));
    }


    void splitParkingsBySource(List<ParkingInfo> parkingInfoList) {
        for (int i = 0; i < parkingInfoList.size(); i++) {
            ParkingInfo info = parkingInfoList.get(i);
            if (info.getSourceType() != null) {
                // Entries whose source type is null or neither 1 nor 2 go into neither list.
                if (info.getSourceType() == 1) {
                    bookableParkings.add(info);
                } else if (info.getSourceType() == 2) {
                    partnerParkings.add(info);
                }
            }
        }
    }

    public void loadParkingsForTab(int position) {
        switch (position) {
            case 0:
                ((BookParkingContract.BookParkingView) getView()).showNearbyParkings(bookableParkings);
                break;
            case 1:
                ((BookParkingContract.BookParkingView) getView()).showNearbyParkings(partnerParkings);
                break;
            case 2:
                if (nearbyPending) {
                    // With no location yet, the user is told and polling restarts only if no poll
                    // thread is running; the nearby fetch happens on a later tab 2 selection.
                    if (location == null) {
                        ((BookParkingContract.BookParkingView) getView()).showLocationFailed();
                        if (locationThread == null || !locationThread.isAlive()) {
                            startLocationThread();
                        }
                    } else {
                        loadNearbyParkings(location);
                    }
                } else {
                    ((BookParkingContract.BookParkingView) getView()).showNearbyParkings(nearbyParkings);
                }
                break;
        }
    }

    public void openDetail(Integer parkId) {
        ((BookParkingContract.BookParkingView) getView()).openParkingDetail(parkId);
    }


    public void openSearch() {
        ((BookParkingContract.BookParkingView) getView()).openSearch(city);
    }
}
