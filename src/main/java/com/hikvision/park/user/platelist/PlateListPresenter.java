/*
 * Loads the user's plates and sets a default plate through the API, showing the view's loading
 * state before each request. Results go to PlateLoadCallback and SetDefaultCallback. It owns
 * plateList, the list the view displays, and keeps the plate in the global user info in step with
 * it.
 */
package com.hikvision.park.user.platelist;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.UserInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class PlateListPresenter extends BasePresenter<PlateListContract.PlateListView> {

    private static final Logger logger = Logger.getLogger(PlateListPresenter.class);

    /**
     * The view receives this list through showPlates, and the callbacks change it in place, so the
     * adapter keeps the same instance.
     */
    List<PlateInfo> plateList = new ArrayList<>();

    public PlateListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(PlateListContract.PlateListView view) {
        super.attachView(view);
        // Loading starts when a view attaches, so getView is available when the callback runs.
        loadPlates();
    }

    public void loadPlates() {
        getView().showLoading();
        addSubscription(mApi.getAllPlateInfo()
                .subscribe(newSubscriber(new PlateLoadCallback(this), getView(), false)));
    }

    public void setDefaultPlate(PlateInfo plateInfo) {
        getView().showLoading();
        addSubscription(mApi.changeLicensePlate(plateInfo.getPlateId(), plateInfo.getPlateNo(),
                plateInfo.getPlateColor(), 1)
                .subscribe(newSubscriber(new SetDefaultCallback(this, plateInfo), getView(), false)));
    }

    final void updateUserPlate(PlateInfo plateInfo) {
        GlobalVariables gv = GlobalVariables.getInstance(getContext());
        UserInfo userInfo = gv.getUserInfo();
        PlateInfo up = userInfo.getPlateInfo();
        // The stored plate is replaced only when it is missing, has no number, or differs in
        // number or color. For example, a stored plate with the same number but color 0 is
        // replaced by one with color 1.
        if (up == null || TextUtils.isEmpty(up.getPlateNo()) ||
                !TextUtils.equals(plateInfo.getPlateNo(), up.getPlateNo()) ||
                plateInfo.getPlateColor().intValue() != up.getPlateColor().intValue()) {
            userInfo.setPlateInfo(plateInfo);
            gv.setUserInfo(userInfo);
        }
    }

}
