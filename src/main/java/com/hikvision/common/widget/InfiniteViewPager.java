/*
 * When its adapter is an InfinitePagerAdapter, shifts every requested page index to the middle of
 * the adapter's huge range so the user can scroll either way. setAdapter then starts at item 0
 * after that shift.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.hikvision.common.base.InfinitePagerAdapter;

/**
 * 无限滚动ViewPager
 */
public class InfiniteViewPager extends ViewPager {

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		setCurrentItem(0);
	}

	@Override
	public void setCurrentItem(int item) {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// A missing or empty adapter skips the modulo, which would otherwise divide by zero.
		if (count == 0) {
			item = 0;
		} else {
			// count is the adapter's own getCount, Integer.MAX_VALUE for InfinitePagerAdapter. The
			// offset is then 1073741823, so item 0 becomes page 1073741823.
			item = item % count;
			item += getOffsetAmount();// 设置到中间一页
		}
		super.setCurrentItem(item);
	}

	public int getOffsetAmount() {
		if (getAdapter() instanceof InfinitePagerAdapter) {
			InfinitePagerAdapter infAdapter = (InfinitePagerAdapter) getAdapter();
			return infAdapter.getCount() / 2;
		} else {
			return 0;
		}
	}

}
