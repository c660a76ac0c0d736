/*
 * Letter-index callback that scrolls the city list to the position the city adapter reports for
 * the touched letter.
 */
package com.hikvision.park.main.search;

import com.hikvision.common.widget.MyTrackView;

class SearchTrackListener implements MyTrackView.OnTrackListener {

    final SearchFragment fragment;

    SearchTrackListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 字母选中滑动事件回调
     *
     * @param letter 字母
     */
    @Override
    public void getTrackLetter(String letter) {
        // Nothing happens before an adapter is set or when the adapter returns a negative
        // position.
        if (fragment.cityList.getAdapter() != null) {
            CityListAdapter adapter = (CityListAdapter) fragment.cityList.getAdapter();
            int position = adapter.findCityPosition(letter);
            if (position >= 0) {
                fragment.cityList.scrollToPosition(position);
            }
        }
    }

}
