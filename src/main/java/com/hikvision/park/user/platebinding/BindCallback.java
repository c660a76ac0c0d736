/*
 * Handles a successful bind response: when bindMode is 1 it stores the plate locally through the
 * presenter, then tells the view whether automatic deduction is enabled on the returned plate.
 */
package com.hikvision.park.user.platebinding;

import com.cloud.api.bean.PlateInfo;

class BindCallback implements rx.functions.Action1 {

    private final PlateNumEditPresenter presenter;
    private final Integer bindMode;
    private final String plateNo;
    private final Integer plateColor;

    BindCallback(PlateNumEditPresenter presenter, Integer bindMode, String plateNo, Integer plateColor) {
        this.presenter = presenter;
        this.bindMode = bindMode;
        this.plateNo = plateNo;
        this.plateColor = plateColor;
    }

    @Override
    public void call(Object o) {
        // The cast assumes the bind request emits a PlateInfo.
        onBound((PlateInfo) o);
    }

    /**
     * 绑定车牌车牌成功后的回调
     *
     * @param result
     */
    public void onBound(PlateInfo result) {
        // bindMode and plateColor are unboxed here, so neither may be null.
        if (bindMode.intValue() == 1) {
            presenter.saveLocalPlate(plateNo, plateColor.intValue());
        }
        presenter.getView().onBindResult(presenter.isDeductionEnabled(result));
    }
}
