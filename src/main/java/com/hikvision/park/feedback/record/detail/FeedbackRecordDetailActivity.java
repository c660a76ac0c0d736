/*
 * Host screen for one feedback record: it reads the bundle passed under feedback_detail_bundle and
 * hands it unchanged to a new FeedbackRecordDetailFragment, which loads and shows the record.
 */
package com.hikvision.park.feedback.record.detail;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class FeedbackRecordDetailActivity extends BaseActivity {

    private boolean notificationFlag;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_record_detail);
        Intent intent = getIntent();
        // The same bundle becomes the fragment's arguments, so the caller must put record_id into
        // it.
        Bundle bundle = intent.getBundleExtra("feedback_detail_bundle");
        notificationFlag = bundle.getBoolean("notification_flag", false);
        FeedbackRecordDetailFragment fragment = new FeedbackRecordDetailFragment();
        fragment.setArguments(bundle);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }
}
