/*
 * Declares the screen operations that HomePresenter and its callbacks drive on top of the base
 * view: the parking button label, navigation after the berth check, the preset amount notice and
 * the customer service call prompt.
 */
package com.hikvision.park.home;

import com.hikvision.park.common.base.IBaseView;

/**
 * 首页MVPView
 */
public interface HomeContract {

    interface HomeView extends IBaseView {

        void showParkingStatus(Integer registerStatus);

        void navigateToParkingRegist();

        void showPresetAmount(Integer presetAmount);

        void navigateToParkRecordDetail(String uniqueId, Integer parkId);

        void showCustomerServiceCall(String phone);

        void showCustomerServicePhoneNotConfigured();
    }
}
