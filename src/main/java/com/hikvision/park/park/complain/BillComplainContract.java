/*
 * Declares the screen states the presenter can show: an existing complaint, an editable form,
 * submit success, or refusal.
 */
package com.hikvision.park.park.complain;

import com.cloud.api.bean.BillComplainInfo;
import com.hikvision.park.common.base.IBaseView;

public class BillComplainContract {
    interface BillComplainView extends IBaseView {

        void showComplainInfo(BillComplainInfo complainInfo);

        void showEditState();

        void showSubmitSuccess();

        void showCannotComplain();
    }
}
