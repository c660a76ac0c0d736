/*
 * Opens the picture whose path is stored in the clicked view's tag, or shows a no-photo toast when
 * the tag is null or empty.
 */
package com.hikvision.park.park;

import android.text.TextUtils;
import android.view.View;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;

class PlateClickListener implements View.OnClickListener {

    final ParkRecordDetailFragment fragment;

    PlateClickListener(final ParkRecordDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String or null; any other type fails this cast.
        String plateStr = (String) v.getTag();
        if (TextUtils.isEmpty(plateStr)) {
            ToastUtils.showShortToast(fragment.getActivity(), R.string.no_plate_photo, false);
        } else {
            fragment.showLargePic(plateStr);
        }
    }
}
