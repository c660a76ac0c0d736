/*
 * Keeps the dot indicators in step with the picture pager: on each page selection it marks the
 * selected page's dot and resets the rest, and scroll callbacks are ignored.
 */
package com.hikvision.park.detail;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.hikvision.park.beilun.R;

class PicPageChangeListener implements ViewPager.OnPageChangeListener {

    final ParkingDetailFragment fragment;
    final ViewPagerPicAdapter adapter;
    final ImageView[] indicators;

    PicPageChangeListener(
            ParkingDetailFragment fragment,
            ViewPagerPicAdapter adapter,
            ImageView[] indicators) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.indicators = indicators;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Loops over the adapter count, which relies on the indicators array having one dot per
        // page as built in showParkingDetail; selecting page 2 of 3 marks dot 2 selected and dots
        // 0 and 1 normal.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i == position) {
                indicators[i].setImageResource(R.drawable.shape_page_circle_indicator_selected);
            } else {
                indicators[i].setImageResource(R.drawable.shape_page_circle_indicator_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
