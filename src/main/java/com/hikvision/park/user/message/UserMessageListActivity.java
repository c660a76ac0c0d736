/*
 * Hosts the message list screen by inflating its layout and adding a new UserMessageListFragment
 * into ui_container. initVariables and loadData are left empty; the fragment and its presenter do
 * the loading.
 */
package com.hikvision.park.user.message;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 消息列表界面
 */
public class UserMessageListActivity extends BaseActivity {

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 初始化界面
        setContentView(R.layout.activity_user_message_list);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new UserMessageListFragment(), R.id.ui_container);
    }

    @Override
    protected void loadData() {
    }

}
