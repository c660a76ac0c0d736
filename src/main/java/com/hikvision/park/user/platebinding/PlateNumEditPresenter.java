/*
 * Sends the bind, change and delete requests for the edit screen and routes each result to a
 * callback object. Every request first shows the view's loading state, then subscribes through
 * newSubscriber with the view and registers the subscription with addSubscription. The callbacks
 * call back into saveLocalPlate, isDeductionEnabled and getView to update the stored user data and
 * the screen.
 */
package com.hikvision.park.user.platebinding;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.UserInfo;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class PlateNumEditPresenter extends BasePresenter<PlateNumEditContract.PlateNumEditView> {

    private static final Logger logger = Logger.getLogger(PlateNumEditPresenter.class);

    public PlateNumEditPresenter(Context context) {
        super(context);
    }

    /**
     * 绑定车牌
     *
     * @param plateNo 车牌号码
     * @param plateColor 车牌颜色
     * @param isDefault
     */
    public void bindPlate(String plateNo, Integer plateColor,Integer isDefault) {
        getView().showLoading();
        String upperCasePlateNo = plateNo.toUpperCase();
        // isDefault is passed as the callback's bindMode, so only a plate bound as default is
        // saved locally; the uppercased number is used for both the request and the local copy.
        addSubscription(mApi.bindLicensePlate(upperCasePlateNo, plateColor, isDefault)
                .subscribe(newSubscriber(
                        new BindCallback(this, isDefault, upperCasePlateNo, plateColor), getView(), false)));
    }

    /**
     * 修改车牌
     *
     * @param plateId 车牌ID
     * @param oldPlateNo 原车牌号码
     * @param oldPlateColor 原车牌颜色
     * @param newPlateNo 新车牌号码
     * @param newPlateColor 新车牌颜色
     * @param isDefault
     */
    public void changePlate(Integer plateId, String oldPlateNo, Integer oldPlateColor,
                            String newPlateNo, Integer newPlateColor, Integer isDefault) {
        getView().showLoading();
        String upperCasePlateNo = newPlateNo.toUpperCase();
        // The old number and color go only to the callback, which compares them with the new ones
        // to pick the view reaction.
        addSubscription(mApi.changeLicensePlate(plateId, upperCasePlateNo, newPlateColor
                , isDefault)
                .subscribe(newSubscriber(new ChangeCallback(this, isDefault, upperCasePlateNo, newPlateColor
                        , oldPlateNo, oldPlateColor), getView(), false)));
    }

    /**
     * 车牌号码：自动扣款是否开启
     *
     * @param plate
     * @return
     */
    boolean isDeductionEnabled(PlateInfo plate) {
        // Comparing through Integer.valueOf(1).equals avoids unboxing a null state; a null plate,
        // or any state other than 1, gives false.
        return plate != null && Integer.valueOf(1).equals(plate.getPlateDeductionState());
    }


    /**
     * 删除车牌
     * @param plateId
     */
    public void deletePlate(Integer plateId) {
        getView().showLoading();
        addSubscription(mApi.deleteLicensePlate(String.valueOf(plateId))
                .subscribe(newSubscriber(new DeleteCallback(this), getView(), false)));
    }

    /**
     * 保存车牌号码到本地
     *
     * @param plateNo
     */
    final void saveLocalPlate(String plateNo, int plateColor) {
        UserInfo userInfo = GlobalVariables.getInstance(getContext()).getUserInfo();
        PlateInfo oldPlate = userInfo.getPlateInfo();
        // The stored plate is replaced when none exists, its number is empty, or the number or
        // color differs. E.g. stored "A123"/1 and saved "A123"/2 writes a new record, while
        // "A123"/1 again writes nothing. The new record is always marked default.
        if (oldPlate == null || TextUtils.isEmpty(oldPlate.getPlateNo()) || !TextUtils.equals(plateNo,
                oldPlate.getPlateNo()) || plateColor != oldPlate.getPlateColor()) {
            PlateInfo p = new PlateInfo();
            p.setPlateNo(plateNo);
            p.setPlateColor(plateColor);
            p.setIsDefault(1);
            userInfo.setPlateInfo(p);
            GlobalVariables.getInstance(getContext()).setUserInfo(userInfo);
        }
    }


}
