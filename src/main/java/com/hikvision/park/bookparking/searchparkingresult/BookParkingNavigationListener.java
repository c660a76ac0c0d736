/*
 * Click handler that opens BookParkingListActivity, using the search-result fragment's host
 * activity as the intent's context and starting it through that fragment.
 */
package com.hikvision.park.bookparking.searchparkingresult;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.bookparking.BookParkingListActivity;

class BookParkingNavigationListener implements View.OnClickListener {
    final SearchParkingResultFragment fragment;

    BookParkingNavigationListener(SearchParkingResultFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                    BookParkingListActivity.class);
        fragment.startActivity(intent);
    }
}
