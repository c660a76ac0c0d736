/*
 * Lists the outcomes RegisterResultCallback reports to the registration screen, on top of the
 * loading and error hooks inherited from IBaseView.
 */
package com.hikvision.park.parkingregist;

import com.hikvision.park.common.base.IBaseView;

public interface ParkingRegistContract {

    interface ParkingRegistView extends IBaseView {

        void onRegisterSuccess();

        void onPlateConflict(String originBerth);

        void onPlateReuse(String originBerth);

        void onManualVerification();
    }
}
