/*
 * Click handler that switches the fragment to mode 3, showing the city list and hiding both the
 * suggestion list and the history list.
 */
package com.hikvision.park.main.search;

import android.view.View;

class ShowResultClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    ShowResultClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.currentMode = 3;
        fragment.cityListLayout.setVisibility(View.VISIBLE);
        fragment.suggestionList.setVisibility(View.GONE);
        fragment.searchHistoryList.setVisibility(View.GONE);
    }

}
