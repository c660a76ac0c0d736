package com.hikvision.park.main;

import android.view.animation.Animation;

/**
 * Listener of the park info slide-in. The pager is made visible when the animation starts
 * (showParkInfoAt), so no step is left for the animation callbacks.
 */
class SlideAnimationListener implements Animation.AnimationListener {

  final MainActivity activity;

  SlideAnimationListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onAnimationStart(Animation animation) {

  }

  @Override public void onAnimationEnd(Animation animation) {

  }

  @Override public void onAnimationRepeat(Animation animation) {

  }
}
