/*
 * Handles a pick in the package dialog. It copies the chosen package's duration and price into the
 * fragment and refreshes the package text. It then enables the submit button only if a plate
 * number and colour are already set. The list is the one shown in the dialog, so the picked index
 * maps straight to a package.
 */
package com.hikvision.park.bag.universal;

import android.text.TextUtils;

import com.cloud.api.bean.BasePackage;
import com.hikvision.park.common.dialog.PackageDialog;

import java.util.List;

class PackageResultListener implements PackageDialog.OnPickResultListener {

    final UniversalBagOrderCreateFragment fragment;

    final List packageList;

    PackageResultListener(UniversalBagOrderCreateFragment fragment, List packageList) {
        this.fragment = fragment;
        this.packageList = packageList;
    }

    @Override
    public void getPickResult(int index) {
        // The index must be a position in packageList, or get throws.
        final BasePackage item = (BasePackage)packageList.get(index);
        fragment.duration = item.getDuration();
        fragment.price = item.getPrice();
        // 更新套餐文本
        fragment.packageTv.setText(fragment.formatPackageText(fragment.duration, fragment.price));
        // 如果车牌号不为空，则提交按钮可用
        if (!TextUtils.isEmpty(fragment.plateNo) && fragment.plateColor != null) {
            fragment.commitBtn.setEnabled(true);
        } else {
            fragment.commitBtn.setEnabled(false);
        }
    }
}
