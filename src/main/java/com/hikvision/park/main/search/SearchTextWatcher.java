/*
 * Switches the search screen between history and suggestions as the query changes.
 */
package com.hikvision.park.main.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Typed text requests suggestions (mode 2); an empty box returns to history (mode 1).
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        // Hidden on every edit, whichever mode follows.
        fragment.cityListLayout.setVisibility(View.GONE);
        // Not trimmed, so a query of only spaces counts as text and is sent for suggestions.
        if (TextUtils.isEmpty(content)) {
            fragment.suggestionList.setVisibility(View.GONE);
            fragment.searchHistoryList.setVisibility(View.VISIBLE);
            fragment.currentMode = 1;
        } else {
            fragment.searchHistoryList.setVisibility(View.GONE);
            fragment.suggestionList.setVisibility(View.VISIBLE);
            // The request that follows casts mPresenter, so it must be a SearchPresenter or a
            // ClassCastException is thrown.
            fragment.currentMode = 2;
            ((SearchPresenter) fragment.mPresenter).requestSuggestion(content);
        }
    }
}
