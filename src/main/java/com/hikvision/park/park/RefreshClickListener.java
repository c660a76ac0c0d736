/*
 * Refreshes the record on click; the presenter's refresh may go straight on to payment when the
 * amount is known and unchanged.
 */
package com.hikvision.park.park;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final ParkRecordDetailFragment fragment;

    RefreshClickListener(final ParkRecordDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ParkRecordDetailPresenter) fragment.mPresenter).refreshRecord();
    }
}
