/*
 * Host screen for submitting feedback: it sets its layout and places a new FeedbackFragment into
 * the ui_container view, which holds all the screen's logic; nothing is prepared or loaded here.
 */
package com.hikvision.park.feedback;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        FeedbackFragment fragment = new FeedbackFragment();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }

}
