/*
 * A tap on the package line asks the fragment's presenter to load packages for the fragment's
 * parking id. The cast assumes the presenter is a BookOrderCreatePresenter.
 */
package com.hikvision.park.book;

import android.view.View;

/**
 * 选择预订套餐按钮单击事件监听器
 */
class PackageClickListener implements View.OnClickListener {

    final BookOrderCreateFragment fragment;

    PackageClickListener(BookOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BookOrderCreatePresenter) fragment.mPresenter).loadPackages(fragment.parkingId);
    }
}
