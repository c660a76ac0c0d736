/*
 * Click handler attached to the fragment's booking layout; each tap casts the fragment's presenter
 * and calls createBookOrder.
 */
package com.hikvision.park.detail;

import android.view.View;

class BookClickListener implements View.OnClickListener{
    final ParkingDetailFragment fragment;

    BookClickListener(ParkingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkingDetailPresenter) fragment.mPresenter).createBookOrder();
    }
}
