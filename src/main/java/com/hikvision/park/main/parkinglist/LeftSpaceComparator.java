/*
 * Orders parking lots by remaining spaces, most first: compareByLeftSpaces compares the second lot
 * to the first, so a lot with 10 sorts ahead of one with 3.
 */
package com.hikvision.park.main.parkinglist;

import com.cloud.api.bean.ParkingInfo;

import java.util.Comparator;

public class LeftSpaceComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByLeftSpaces((ParkingInfo) o1, (ParkingInfo) o2);
    }

    public int compareByLeftSpaces(ParkingInfo o1, ParkingInfo o2) {
        return o2.getLeftParkingSpaceNum().compareTo(o1.getLeftParkingSpaceNum());
    }
}
