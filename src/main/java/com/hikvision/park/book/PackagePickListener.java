/*
 * Applies a package picked in PackageDialog: the position indexes the list that was shown. The
 * chosen duration and price overwrite the fragment's fields and refresh its package and fee texts.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.BasePackage;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.PackageDialog;

import java.util.List;

/**
 * 预定套餐对话框价格和时长选择结果监听器
 */
class PackagePickListener implements PackageDialog.OnPickResultListener {

    final BookOrderCreateFragment fragment;
    final List packages;

    PackagePickListener(BookOrderCreateFragment fragment, List packages) {
        this.fragment = fragment;
        this.packages = packages;
    }

    @Override
    public void getPickResult(int position) {
        // position must fall within the list passed at construction, which is the same list the
        // dialog displayed.
        BasePackage basePackage = ((List<BasePackage>) packages).get(position);
        fragment.duration = basePackage.getDuration();
        fragment.price = basePackage.getPrice();
        fragment.packageTv.setText(fragment.formatPackageText(fragment.duration, fragment.price));
        // Same formula as onCreateView, so price 800 shows as 8.0 after the sign.
        String feeText = fragment.getString(R.string.rmb_sign)
                + (fragment.price / 100F);
        fragment.feeTv.setText(feeText);
    }
}
