/*
 * When a package is picked in the list screen's dialog, fetches it by position from the package
 * list and opens order creation on the list fragment for the original booking and that package.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.common.dialog.PackageDialog;

import java.util.List;

class OrderPackagePickListener implements PackageDialog.OnPickResultListener {
    final UserBookOrderListFragment fragment;
    final BookOrderInfo orderInfo;
    final List packages;

    OrderPackagePickListener(UserBookOrderListFragment fragment, BookOrderInfo orderInfo, List packages) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
        this.packages = packages;
    }

    @Override
    public void getPickResult(int position) {
        fragment.openCreateOrder(orderInfo, (BasePackage) packages.get(position));
    }
}
