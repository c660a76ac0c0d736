/*
 * Applies a package chosen in the picker. The position indexes the list that was shown. The
 * package's duration and price overwrite the fragment's fields, and then both the package text and
 * the fee text are rebuilt with the same formatting onCreateView uses.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BasePackage;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.PackageDialog;

import java.util.List;

class PackagePickListener implements PackageDialog.OnPickResultListener {
    final BagOrderCreateFragment fragment;
    final List packages;

    PackagePickListener(BagOrderCreateFragment fragment, List packages) {
        this.fragment = fragment;
        this.packages = packages;
    }

    @Override
    public void getPickResult(int pos) {
        BasePackage pkg = (BasePackage) packages.get(pos);
        fragment.duration = pkg.getDuration();
        fragment.price = pkg.getPrice();

        fragment.packageTv.setText(fragment.buildFeeText(fragment.duration, fragment.price));
        String feeText = fragment.getString(R.string.rmb_sign) + (fragment.price / 100f);
        fragment.feeTv.setText(feeText);
    }
}
