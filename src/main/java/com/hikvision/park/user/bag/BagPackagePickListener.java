/*
 * Receives the package picked in the PackageDialog and routes it for the given bag. A bag in state
 * 2 opens the order creation page, and any other state goes straight to payment.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BasePackage;
import com.hikvision.park.common.dialog.PackageDialog;

import java.util.List;

class BagPackagePickListener implements PackageDialog.OnPickResultListener {

    final UserBagListFragment fragment;
    final BagOrderInfo info;
    final List bps;

    BagPackagePickListener(UserBagListFragment fragment, BagOrderInfo info, List bps) {
        this.fragment = fragment;
        this.info = info;
        this.bps = bps;
    }

    @Override
    public void getPickResult(int pos) {
        // 续历史包月 创建订单, 否则支付
        if (info.getBagState() == 2) {
            // bps is a raw List, so each element is cast to BasePackage, and pos is used directly
            // as its index.
            fragment.openBagOrderCreate(info, (BasePackage) bps.get(pos));
        } else {
            fragment.payForBag(info, (BasePackage) bps.get(pos));
        }
    }
}
