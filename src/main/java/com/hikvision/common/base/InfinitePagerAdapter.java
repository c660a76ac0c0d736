/*
 * Wraps another PagerAdapter so a ViewPager sees Integer.MAX_VALUE pages whenever the wrapped
 * adapter has at least one page, and maps each virtual position to position % realCount before
 * passing it on. Lifecycle, saved state and view matching go straight to the wrapped adapter,
 * which still creates and owns every real page.
 */
package com.hikvision.common.base;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager适配器包装类,支持无限滚动
 */
public class InfinitePagerAdapter extends PagerAdapter {

    /**
     * Creates and destroys the real pages; every method delegates to it.
     */
    private PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * POSITION_NONE marks every existing page as gone on notifyDataSetChanged, so the pager
     * rebuilds all pages instead of keeping stale ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;// 让PagerAdapter重新加载ui
    }

    @Override
    public int getCount() {
        return adapter.getCount() == 0 ? 0 : Integer.MAX_VALUE;// 返回一个足够用的较大无限值
    }

    /**
     * 返回原始数量
     *
     * @return a int.
     */
    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * Position 7 with 3 real pages gives 7 % 3 = 1. The zero check keeps the modulo from running
     * when the wrapped adapter is empty.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 获取对应位置的数据
        int realCount = getRealCount();
        if (realCount == 0){
            throw new ArithmeticException("Infinite pager adapter real count is zero");
        }
        int realPosition = position % realCount;
        return adapter.instantiateItem(container, realPosition);
    }

    /**
     * Uses the same modulo as instantiateItem, so the wrapped adapter destroys the page it created
     * for that position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 获取对应位置的数据
        int realCount = getRealCount();
        if (realCount == 0){
            throw new ArithmeticException("Infinite pager adapter real count is zero");
        }
        int realPosition = position % realCount;
        adapter.destroyItem(container, realPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }
}
