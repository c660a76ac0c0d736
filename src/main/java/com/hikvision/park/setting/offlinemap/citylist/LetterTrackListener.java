package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.common.widget.MyTrackView;

/**
 * 字母索引滑动监听: 滚动到该字母的第一个城市
 */
class LetterTrackListener implements MyTrackView.OnTrackListener {

    final OfflineMapCityListFragment fragment;

    LetterTrackListener(OfflineMapCityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getTrackLetter(String letter) {
        // Does nothing while the list has no adapter or no city starts with the letter.
        if (fragment.recyclerView.getAdapter() != null) {
            OfflineMapCityListAdapter adapter =
                    (OfflineMapCityListAdapter) fragment.recyclerView.getAdapter();
            int position = adapter.findPositionByLetter(letter);
            if (position >= 0) {
                fragment.recyclerView.scrollToPosition(position);
            }
        }
    }
}
