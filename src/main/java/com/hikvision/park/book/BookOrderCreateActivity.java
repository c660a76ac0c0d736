/*
 * Hosts the booking confirmation screen: it reads the bundle passed under book_order_create_bundle
 * and places a BookOrderCreateFragment built from it into ui_container.
 */
package com.hikvision.park.book;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 预定确认界面Activity
 */
public class BookOrderCreateActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_order_create);
        Bundle bundle = getIntent().getBundleExtra("book_order_create_bundle");
        // Without the bundle the fragment would have no parking or package data, so startup fails
        // at once with a RuntimeException.
        if (bundle == null) {
            throw new RuntimeException("Book order create bundle is null");
        }
        BookOrderCreateFragment fragment = new BookOrderCreateFragment();
        fragment.setArguments(bundle);
        // ui_container is also the slot that PlateChooseClickListener replaces with the plate
        // list.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.ui_container);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }
}
