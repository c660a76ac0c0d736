/*
 * Detail-screen counterpart of OrderPackagePickListener: it takes the picked package by position
 * and opens order creation on the detail fragment for this order.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.park.common.dialog.PackageDialog;

import java.util.List;

class PackagePickListener implements PackageDialog.OnPickResultListener {
    final BookDetailFragment fragment;
    final BookOrderInfo orderInfo;
    final List packages;

    PackagePickListener(BookDetailFragment fragment, BookOrderInfo orderInfo, List packages) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
        this.packages = packages;
    }

    @Override
    public void getPickResult(int position) {
        fragment.openCreateOrder(orderInfo, (BasePackage) packages.get(position));
    }
}
