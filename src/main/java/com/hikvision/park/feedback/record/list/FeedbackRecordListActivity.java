/*
 * Hosts the feedback record list by setting the layout and placing a new
 * FeedbackRecordListFragment into the ui_container view; variable setup and data loading are left
 * to the fragment.
 */
package com.hikvision.park.feedback.record.list;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

/**
 * 投诉建议记录列表界面
 */
public class FeedbackRecordListActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_record_list);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                new FeedbackRecordListFragment(), R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }


}
