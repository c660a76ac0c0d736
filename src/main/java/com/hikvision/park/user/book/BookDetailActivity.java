/*
 * Hosts the booking order detail screen. It requires a non-empty order_no extra and passes it to a
 * new BookDetailFragment in the fragment's arguments, where the fragment reads it under the same
 * key.
 */
package com.hikvision.park.user.book;

import android.os.Bundle;
import android.text.TextUtils;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 停车场预约订单详情界面
 *
 */
public class BookDetailActivity extends BaseActivity {

    private String orderNo;

    @Override
    protected void initVariables() {
        orderNo = getIntent().getStringExtra("order_no");
        // A missing or empty order number stops here with IllegalArgumentException instead of
        // opening a detail screen with nothing to load.
        if (TextUtils.isEmpty(orderNo)) {
            throw new IllegalArgumentException("order number is empty");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_detail);
        BookDetailFragment fragment = new BookDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_no", orderNo);
        fragment.setArguments(bundle);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}
