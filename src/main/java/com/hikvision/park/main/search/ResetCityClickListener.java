/*
 * Click handler that calls the fragment's city selection with position -1 instead of a list index.
 */
package com.hikvision.park.main.search;

import android.view.View;

class ResetCityClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    ResetCityClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCitySectionSelected(-1);
    }

}
