/*
 * Watches the retrieval pager and moves the shared primary button into its reset role when page 1
 * is shown.
 */
package com.hikvision.park.loginregister;

import android.support.v4.view.ViewPager;

import com.hikvision.park.beilun.R;

class RetrievePageChangeListener implements ViewPager.OnPageChangeListener {

  final RetrievePasswordActivity activity;

  RetrievePageChangeListener(RetrievePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Tag 1 makes primaryButtonClick call resetPassword. The button starts disabled on the new
    // page, and nothing here enables it again.
    if (position == 1) {
      activity.primaryButton.setTag(1);
      activity.primaryButton.setText(R.string.done);
      activity.primaryButton.setEnabled(false);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
