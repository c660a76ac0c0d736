/*
 * Keeps the highlighted map marker in step with the card swiped to in the infinite park pager.
 */
package com.hikvision.park.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

class ParkInfoPageListener implements ViewPager.OnPageChangeListener {

  final MainActivity activity;

  ParkInfoPageListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Maps the wrapped page position to a list index; for example, 5 parks and page 12 give index 2.
   * It then fetches that marker's bundle and reselects only if its park is not already selected. A
   * zero count, which would divide by zero, or a missing bundle is logged and ignored.
   */
  @Override public void onPageSelected(int position) {
    int realCount = activity.pagerAdapter.getRealCount();
    if (realCount == 0) {
      MainActivity.LOGGER.warn("Park info pager adapter real count return 0");
      return;
    }
    int realPos = position % realCount;
    Bundle extraInfo = activity.mapController.getMarkerExtraInfo(realPos);
    if (extraInfo == null) {
      MainActivity.LOGGER.error("Can not get extra info from marker, pos : " + realPos);
      return;
    }
    int parkId = extraInfo.getInt("park_id", 0);
    if (!activity.mapController.isMarkerSelected(parkId)) {
      activity.restoreSelectedMarker();
      activity.selectMarker(extraInfo);
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}
