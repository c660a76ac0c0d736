/*
 * Focus handler for the search box that acts only when the box gains focus. It then hides the city
 * list and shows suggestions when the box has text, or history when it is empty, recording mode 2
 * or 1 in the fragment.
 */
package com.hikvision.park.main.search;

import android.text.TextUtils;
import android.view.View;

import com.hikvision.common.widget.ClearEditText;

class SearchFocusChangeListener implements ClearEditText.OnFocusChangeListener {

    final SearchFragment fragment;

    SearchFocusChangeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 搜索框焦点拾取
     *
     * @param v      view
     * @param hasFoc 是否拾取焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFoc) {
        // Losing focus changes nothing, so whichever panel is visible stays visible.
        if (hasFoc) {
            fragment.cityListLayout.setVisibility(View.GONE);
            String content = fragment.searchEt.getText().toString();
            // TextUtils.isEmpty counts an empty string as empty, so a cleared box switches back to
            // history.
            if (!TextUtils.isEmpty(content)) {
                fragment.searchHistoryList.setVisibility(View.GONE);
                fragment.suggestionList.setVisibility(View.VISIBLE);
                fragment.currentMode = 2;
            } else {
                fragment.suggestionList.setVisibility(View.GONE);
                fragment.searchHistoryList.setVisibility(View.VISIBLE);
                fragment.currentMode = 1;
            }
        }
    }

}
