/*
 * Serves a fixed list of ready-made image views as pager pages, using each view itself as the page
 * key.
 */
package com.hikvision.park.detail;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 停车场图片翻页，每页一个图片视图。
 */
class ViewPagerPicAdapter extends PagerAdapter {

    private final ArrayList<SimpleDraweeView> picViews;

    /**
     * The list is kept as given; after changing it, notifyDataSetChanged is needed for the pager
     * to see the new count.
     */
    ViewPagerPicAdapter(ArrayList<SimpleDraweeView> picViews) {
        this.picViews = picViews;
    }

    @Override
    public int getCount() {
        return picViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView view = picViews.get(position);
        // addView throws if the view still has a parent, so destroyItem must have removed it
        // first.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
