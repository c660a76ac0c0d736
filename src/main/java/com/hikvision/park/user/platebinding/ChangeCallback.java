/*
 * Handles a successful change response: it stores the new plate locally when bindMode is 1, then
 * compares the old and new plate to pick how the view reacts.
 */
package com.hikvision.park.user.platebinding;

import android.text.TextUtils;

import com.cloud.api.bean.PlateInfo;

class ChangeCallback implements rx.functions.Action1 {

    private final PlateNumEditPresenter presenter;
    private final Integer bindMode;
    private final String newPlateNo;
    private final Integer newPlateColor;
    private final String oldPlateNo;
    private final Integer oldPlateColor;

    ChangeCallback(PlateNumEditPresenter presenter, Integer bindMode, String newPlateNo, Integer newPlateColor, String oldPlateNo, Integer oldPlateColor) {
        this.presenter = presenter;
        this.bindMode = bindMode;
        this.newPlateNo = newPlateNo;
        this.newPlateColor = newPlateColor;
        this.oldPlateNo = oldPlateNo;
        this.oldPlateColor = oldPlateColor;
    }

    @Override
    public void call(Object o) {
        onChanged((PlateInfo) o);
    }

    /**
     * 修改车牌成功后的回调
     *
     * @param result
     */
    public void onChanged(PlateInfo result) {
        if (bindMode.intValue() == 1) {
            presenter.saveLocalPlate(newPlateNo, newPlateColor.intValue());
        }
        // If only the default flag changed, e.g. old and new are both "A123" with color 1, a plain
        // success toast is enough. A new number or color, e.g. color 1 to 2, shows the result
        // dialog with the deduction state. TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(oldPlateNo, newPlateNo) && oldPlateColor.intValue() == newPlateColor.intValue()) {
            presenter.getView().onModifySuccess();
        } else {
            presenter.getView().onModifyResult(presenter.isDeductionEnabled(result));
        }
    }
}
