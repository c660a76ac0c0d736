/*
 * Click handler that finishes the activity hosting the given search fragment, which closes the
 * search screen.
 */
package com.hikvision.park.main.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    BackClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }

}
