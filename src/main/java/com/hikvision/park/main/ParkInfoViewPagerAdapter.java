/*
 * Supplies one data-bound card view per parking view model to a ViewPager, reusing detached views
 * through a small pool. Each card's five tappable areas get listeners that hold this adapter.
 * ItemClickListener is the callback MainActivity implements for bag, coupon, book, navigation and
 * detail taps.
 */
package com.hikvision.park.main;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

public class ParkInfoViewPagerAdapter extends PagerAdapter {

  public interface ItemClickListener {
    void onBagClicked(Integer parkId);

    void onCouponClicked(Integer parkId);

    void onBookClicked(Integer parkId);

    void onNaviClicked(Integer parkId);

    void onDetailClicked(Integer parkId);
  }

  private List<ParkingItemViewModel> parkInfoList;
  /**
   * Holds at most four released item views; when it is full, SimplePool.release refuses the view
   * and it is dropped.
   */
  private Pools.Pool<View> viewPool = new Pools.SimplePool<>(4);

  ItemClickListener itemClickListener;

  public ParkInfoViewPagerAdapter(List<ParkingItemViewModel> parkInfoList) {
    this.parkInfoList = parkInfoList;
  }

  @Override public int getCount() {
    return parkInfoList.size();
  }

  /**
   * Each page's key object is its view itself, as returned by instantiateItem.
   */
  @Override public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override public Object instantiateItem(final ViewGroup container, int position) {
    // A pooled view is rebound rather than reinflated. DataBindingUtil.bind returns the binding
    // already attached to that view, so the model and name are refreshed for the new position.
    View itemView = viewPool.acquire();
    if (itemView == null) {
      ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
          R.layout.main_park_info_view_pager_item_layout, container, false);
      if (binding == null) {
        throw new RuntimeException("Data binding inflate return null!");
      }
      itemView = binding.getRoot();
    }
    ViewDataBinding binding = DataBindingUtil.bind(itemView);
    ParkingItemViewModel parkingItem = parkInfoList.get(position);
    binding.setVariable(12, parkingItem);

    // The parking name is also set directly on the ComposeTextView through setMText.
    ComposeTextView parkingNameTv = (ComposeTextView) itemView.findViewById(R.id.parking_name_tv);
    parkingNameTv.setMText(parkingItem.parkingName.get());

    // New listener objects are attached on every instantiation, replacing those left from a pooled
    // view's earlier page.
    itemView.findViewById(R.id.navi_tv).setOnClickListener(new ViewPagerPrimaryClickListener(this));
    itemView.findViewById(R.id.bag_tv_layout).setOnClickListener(new ViewPagerSecondaryClickListener(this));
    itemView.findViewById(R.id.coupon_tv_layout).setOnClickListener(new ViewPagerTertiaryClickListener(this));
    itemView.findViewById(R.id.book_tv_layout).setOnClickListener(new ViewPagerQuaternaryClickListener(this));
    itemView.findViewById(R.id.park_info_item_layout).setOnClickListener(new ViewPagerQuinaryClickListener(this));

    container.addView(itemView);
    return itemView;
  }

  /**
   * Removes the page and returns its view to the pool for the next instantiateItem.
   */
  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    View itemView = (View) object;
    container.removeView(itemView);
    viewPool.release(itemView);
  }

  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }
}
