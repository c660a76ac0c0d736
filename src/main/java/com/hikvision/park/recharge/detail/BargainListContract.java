/*
 * Declares the view side of the bargain list: the presenter hands over the whole item list once,
 * signals when that list has grown, and reports when there is no further page.
 */
package com.hikvision.park.recharge.detail;

import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class BargainListContract {
    interface BargainListView extends IBaseView {
        void showBargains(List<BargainItem> bargainItems);
        void notifyBargainsChanged();

        void showNoMoreData();
    }
}
