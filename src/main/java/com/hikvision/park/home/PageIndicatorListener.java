/*
 * Keeps the banner's page dots in step with the current page: on each page selection the dot at
 * that index gets the selected drawable and all others the normal one. It reads the same dot array
 * HomeActivity filled in initPageDots, and scroll callbacks do nothing.
 */
package com.hikvision.park.home;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.hikvision.park.beilun.R;

import java.util.List;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;
    final List bannerImages;
    final ImageView[] pageDots;

    PageIndicatorListener(HomeActivity activity, List bannerImages, ImageView[] pageDots) {
        this.activity = activity;
        this.bannerImages = bannerImages;
        this.pageDots = pageDots;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int size = bannerImages.size();
        // With one image or none there is no dot to switch.
        if (size <= 1) {
            return;
        }
        for (int i = 0; i < size; i++) {
            // A position outside 0 to size-1 leaves every dot normal; pageDots must hold at least
            // size entries.
            if (i == position) {
                pageDots[i].setImageResource(R.drawable.shape_page_circle_indicator_selected);
            } else {
                pageDots[i].setImageResource(R.drawable.shape_page_circle_indicator_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
