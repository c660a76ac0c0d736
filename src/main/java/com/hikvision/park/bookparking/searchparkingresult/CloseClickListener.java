/*
 * Click handler that finishes the activity hosting the search-result fragment, which closes the
 * whole result screen and not just the fragment.
 */
package com.hikvision.park.bookparking.searchparkingresult;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SearchParkingResultFragment fragment;

    CloseClickListener(SearchParkingResultFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
