/*
 * Declares the view calls the presenter uses: show loaded plates, refresh after in-place edits,
 * and confirm a new default.
 */
package com.hikvision.park.user.platelist;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class PlateListContract {

    interface PlateListView extends IBaseView {
        void showPlates(List<PlateInfo> allPlates);

        void notifyDataChanged();

        void showSetDefaultSuccess();
    }

}
