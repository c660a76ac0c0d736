/*
 * Bridges the package picker back to the fragment: the picked index selects from the same list the
 * dialog was shown, so it must be in range, and the fragment opens the booking order screen with
 * that package.
 */
package com.hikvision.park.detail;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.dialog.PackageDialog;

import java.util.List;

class PackageResultListener implements PackageDialog.OnPickResultListener {
    final ParkingDetailFragment fragment;
    final ParkingInfo info;
    final List packages;

    PackageResultListener(ParkingDetailFragment fragment, ParkingInfo info, List packages) {
        this.fragment = fragment;
        this.info = info;
        this.packages = packages;
    }

    @Override
    public void getPickResult(int pick) {
        fragment.navigateToBookOrder(info, (BasePackage) packages.get(pick));
    }
}
