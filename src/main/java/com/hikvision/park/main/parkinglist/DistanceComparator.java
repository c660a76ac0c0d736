/*
 * Orders parking lots by ascending distance; the raw compare casts both arguments to ParkingInfo
 * and hands them to compareByDistance, so a null distance on the first lot throws
 * NullPointerException.
 */
package com.hikvision.park.main.parkinglist;

import com.cloud.api.bean.ParkingInfo;

import java.util.Comparator;

public class DistanceComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByDistance((ParkingInfo) o1, (ParkingInfo) o2);
    }

    public int compareByDistance(ParkingInfo o1, ParkingInfo o2) {
        return o1.getDistance().compareTo(o2.getDistance());
    }

}
