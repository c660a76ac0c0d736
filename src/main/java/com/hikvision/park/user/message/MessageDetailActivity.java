/*
 * Hosts a single message-detail fragment and routes back navigation through it. On a fresh start
 * it copies the message and the notification flag from the launching intent into the fragment's
 * arguments. After recreation it takes the fragment the manager restored instead. A new intent
 * delivered to the running activity swaps the shown message without rebuilding the fragment. Back
 * presses and the toolbar home button first give the registered fragment a chance to act, then pop
 * the back stack, and finish the activity when nothing was popped.
 */
package com.hikvision.park.user.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BackHandledFragment;
import com.hikvision.park.common.base.BackHandledInterface;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.common.third.greendao.entity.Message;

/**
 * 消息详情界面
 */
public class MessageDetailActivity extends BaseActivity implements BackHandledInterface {

    /**
     * Set by a fragment through setSelectedFragment. While it is null, back handling goes straight
     * to the back stack.
     */
    private BackHandledFragment currentFragment;

    private MessageDetailFragment detailFragment;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_message_detail);

        // After recreation the fragment manager has already restored the fragment, so only the
        // reference is recovered and no second copy is added.
        if (savedInstanceState != null) {
            detailFragment = (MessageDetailFragment) getSupportFragmentManager().findFragmentById(R.id.ui_container);
            return;
        }
        Message message = (Message) getIntent().getSerializableExtra("message");
        boolean notificationFlag = getIntent().getBooleanExtra("notification_flag", false);
        Bundle args = new Bundle();
        args.putSerializable("message", message);
        args.putBoolean("notification_flag", notificationFlag);
        detailFragment = new MessageDetailFragment();
        detailFragment.setArguments(args);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), detailFragment, R.id.ui_container);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // A fragment returning true consumes the press. Otherwise the back stack is
                // popped, and the activity finishes if there was nothing to pop, the same order as
                // onBackPressed.
                if (currentFragment == null || !currentFragment.onBackPressed()) {
                    if (!getFragmentManager().popBackStackImmediate()) {
                        finish();
                    }
                }
                break;
            default:
                processed = false;
                break;
        }

        return processed;
    }


    @Override
    public void onBackPressed() {
        if (currentFragment == null || !currentFragment.onBackPressed()) {
            if (!getFragmentManager().popBackStackImmediate()) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Skipped when no fragment is held or the intent carries no message, so the current
        // message stays on screen.
        if (detailFragment != null) {
            Message message = (Message) intent.getSerializableExtra("message");
            if (message != null) {
                detailFragment.showMessage(message);
            }
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment backHandledFragment) {
        this.currentFragment = backHandledFragment;
    }
}
