/*
 * Each tap on the package text requests the park's packages again through the fragment's
 * presenter; nothing is kept between taps.
 */
package com.hikvision.park.bag;

import android.view.View;

class PackageClickListener implements View.OnClickListener {
    final BagOrderCreateFragment fragment;

    PackageClickListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BagPackagePresenter) fragment.mPresenter).loadPackages(fragment.parkId);
    }
}
