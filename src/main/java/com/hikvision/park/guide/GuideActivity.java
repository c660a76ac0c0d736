/*
 * Shows a swipeable intro of three guide images with a row of dot indicators below. onCreate
 * builds one dot and one full-screen image per entry in guideImages. It also builds a separate
 * final page that reuses the last image and carries an enter button whose click finishes the
 * activity. The pager adapter hands out the image views by position but substitutes that final
 * page at the last position. onPageSelected then marks which dot is focused.
 */
package com.hikvision.park.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hikvision.park.beilun.R;

/**
 * 引导页<br>
 *  ViewPager显示引导图片(pages)，最后一页带进入按钮<br>
 *  底部的指示点(indicators)标示当前页码<br>
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    private ImageView[] pages;
    /**
     * 引导页最后一页布局
     */
    private View accessPage;
    /**
     * Its length sets the page count and the number of dots, and its last entry is the final page
     * background, so adding an image adds a page and a dot.
     */
    private static final int[] guideImages = new int[]{R.drawable.guide01, R.drawable.guide02, R.drawable.guide03};
    private ImageView[] indicators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_guide);
        ViewGroup indicatorGroup = (ViewGroup) findViewById(R.id.viewGroup);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		/*
		 * 设置底下的页码指示点
		 */
        indicators = new ImageView[guideImages.length];
        // Only the first dot starts focused, matching the pager's initial page 0.
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            // 设置指示点的间距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            // Margins are in pixels: 10 on each side spaces the dots apart, and 30 below lifts
            // them off the bottom edge.
            layoutParams.setMargins(10, 0, 10, 30);
            imageView.setLayoutParams(layoutParams);
            indicators[i] = imageView;
            // 第一页的指示点为选中状态，其他页为未选中状态
            if (i == 0) {
                indicators[i].setImageResource(R.drawable.page_indicator_focused);
            } else {
                indicators[i].setImageResource(R.drawable.page_indicator_unfocused);
            }
            indicatorGroup.addView(imageView);
        }
		/*
		 * 初始化ViewPager里的引导页面
		 */
        pages = new ImageView[guideImages.length];
        for (int i = 0; i < pages.length; i++) {
            ImageView imageView = new ImageView(this);
            pages[i] = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(guideImages[i]);
        }
		/*
		 * 初始化引导页最后一页
		 */
        accessPage = View.inflate(this, R.layout.guide_access_layout, null);
        ((ImageView) accessPage.findViewById(R.id.bg_img)).setImageResource(guideImages[guideImages.length - 1]);
        ((Button) accessPage.findViewById(R.id.access_btn)).setOnClickListener(new GuideFinishListener(this));
        // With three pages a limit of 3 keeps every page attached, so pages are not destroyed and
        // re-created while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.addOnPageChangeListener(this);
    }

    // 实现ViewPager-Adapter
    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            // Example with three images: positions 0 and 1 get pages[0] and pages[1], and position
            // 2 gets accessPage; positions stay below pages.length, so the modulo leaves them
            // unchanged.
            if (arg1 == (pages.length - 1)) {
                ((ViewPager) arg0).addView(accessPage, 0);
                return accessPage;
            } else {
                ((ViewPager) arg0).addView(pages[arg1 % pages.length], 0);
                return pages[arg1 % pages.length];
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // This works because instantiateItem returns the added view itself as the page key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            // This mirrors instantiateItem so that the view added for a position is the one
            // removed.
            if (arg1 == (pages.length - 1)) {
                ((ViewPager) arg0).removeView(accessPage);
            } else {
                ((ViewPager) arg0).removeView(pages[arg1 % pages.length]);
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Example: selecting page 2 focuses indicators[2] and unfocuses indicators[0] and
        // indicators[1].
        for (int i = 0; i < indicators.length; i++) {
            if (i == arg0) {
                indicators[i].setImageResource(R.drawable.page_indicator_focused);
            } else {
                indicators[i].setImageResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

}
