/*
 * Turns the index picked in a PackageDialog into a book order for the park the dialog was opened
 * for.
 */
package com.hikvision.park.main;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.dialog.PackageDialog;

import java.util.List;

class PackagePickListener implements PackageDialog.OnPickResultListener {

  final MainActivity activity;
  final ParkingInfo parkingInfo;
  final List packages;

  PackagePickListener(final MainActivity activity, final ParkingInfo parkingInfo, final List packages) {
    this.activity = activity;
    this.parkingInfo = parkingInfo;
    this.packages = packages;
  }

  /**
   * packages is a raw List, so the element is cast to BasePackage, and pickPosition must be a
   * valid index into it.
   */
  @Override public void getPickResult(int pickPosition) {
    BasePackage basePackage = (BasePackage) packages.get(pickPosition);
    activity.openBookOrder(parkingInfo, basePackage);
  }
}
