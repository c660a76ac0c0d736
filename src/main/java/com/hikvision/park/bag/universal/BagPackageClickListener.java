/*
 * Forwards a click on the package row to the fragment's presenter, which starts loading the
 * package list from the server.
 */
package com.hikvision.park.bag.universal;

import android.view.View;

class BagPackageClickListener implements View.OnClickListener {

    final UniversalBagOrderCreateFragment fragment;

    BagPackageClickListener(UniversalBagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the fragment's presenter to be a UniversalBagOrderCreatePresenter.
        final UniversalBagOrderCreatePresenter presenter = (UniversalBagOrderCreatePresenter)fragment.mPresenter;
        presenter.loadPackages();
    }
}
