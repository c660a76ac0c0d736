/*
 * Holds the parking lots for the list screen, sorts them and tells the view to show or redraw
 * them. The list is created once and only sorted in place, because the view's adapter holds the
 * same object; assigning a new list would leave the screen showing the old one.
 */
package com.hikvision.park.main.parkinglist;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParkingListPresenter extends BasePresenter {

    private List<ParkingInfo> parkingInfos = new ArrayList<>();

    public ParkingListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(Object o) {
        attachViewAndShowList((ParkingListContract.View2) o);
    }

    /**
     * Attaching also triggers showParkingList, so addParkingInfos should have filled the list
     * before a view attaches.
     */
    protected void attachViewAndShowList(ParkingListContract.View2 view) {
        super.attachView(view);
        ((ParkingListContract.View2) getView()).showParkingList(parkingInfos);
    }

    public void addParkingInfos(List<ParkingInfo> parkingInfos) {
        this.parkingInfos.addAll(parkingInfos);
        sortParkingInfos(1);
    }

    public void sortByDistance() {
        sortParkingInfos(1);
        ((ParkingListContract.View2) getView()).refreshList();
    }

    public void sortByLeftSpaces() {
        sortParkingInfos(2);
        ((ParkingListContract.View2) getView()).refreshList();
    }

    // 1: by distance; 2: by left parking spaces, offline parkings moved to the end
    private void sortParkingInfos(int orderBy) {
        if (orderBy == 1) {
            Collections.sort(this.parkingInfos, new DistanceComparator());
        } else if (orderBy == 2) {
            Collections.sort(this.parkingInfos, new LeftSpaceComparator());

            // Offline lots, those with isOnline 0, are collected first and moved afterwards,
            // because removing inside the for-each loop would throw
            // ConcurrentModificationException. Example: A online with 5, B offline with 9 and C
            // online with 2 sort to B, A, C, then B moves to the end, giving A, C, B; several
            // offline lots keep their relative order.
            List<ParkingInfo> offlineParkingLots = new ArrayList<>();
            for (ParkingInfo parkingInfo : parkingInfos) {
                if (parkingInfo.getIsOnline() == 0) {
                    offlineParkingLots.add(parkingInfo);
                }
            }
            for (ParkingInfo parkingInfo : offlineParkingLots) {
                parkingInfos.remove(parkingInfo);
                parkingInfos.add(parkingInfo);
            }
        }
    }

    public void onParkingClick(int position) {
        ((ParkingListContract.View2) getView()).openParkingDetail(parkingInfos.get(position).getParkId());
    }
}
