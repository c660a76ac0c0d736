/*
 * Drives the feedback screens under Robolectric, logging in before each test and checking both the
 * UI and what the test server recorded. One test follows Home's feedback entry to a submitted text
 * and compares it with the server's last stored feedback. Another reaches feedback through the
 * settings About page and checks that an empty submit leaves the server's value unchanged and the
 * fragment in place. A third goes from the feedback menu to the record list and into a replied
 * record. Each screen is built from the Intent the previous one started, so the navigation is
 * checked before the next screen is created.
 */
package com.hikvision.park.feedback;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.feedback.record.detail.FeedbackRecordDetailActivity;
import com.hikvision.park.feedback.record.list.FeedbackRecordListActivity;
import com.hikvision.park.home.HomeActivity;
import com.hikvision.park.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Send feedback, feedback records and replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class FeedbackTest {

    @Test
    public void feedbackSentFromHomeReachesTheServer() throws Exception {
        AppTests.logIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.feedback_rl).performClick();
        // The click only records the Intent it started; that same Intent is passed to the next
        // buildActivity so FeedbackActivity gets whatever extras Home put in it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());

        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.content_et)).setText("入口指示牌不清楚");
        activity.findViewById(R.id.submit_btn).performClick();
        // Submitting completes asynchronously, so the test waits up to ten seconds for the
        // activity to finish before it reads the toast and the server's stored text.
        assertTrue(AppTests.finishes(activity, 10000));
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // Compares the exact text typed above with the server's last stored feedback, which shows
        // the content arrived unchanged.
        assertEquals("入口指示牌不清楚", ServerData.lastFeedback(TestApplication.server));
    }

    @Test
    public void emptyFeedbackFromAboutIsNotSent() throws Exception {
        AppTests.logIn("13800000001", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.about_btn).performClick();
        // Idling the main looper runs the work the About click posted; without it the next
        // findViewById would not find feedback_btn on the new page.
        shadowOf(setting.getMainLooper()).idle();
        setting.findViewById(R.id.feedback_btn).performClick();
        shadowOf(setting.getMainLooper()).idle();
        Fragment shown = setting.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        assertTrue(shown instanceof FeedbackFragment);

        // Captured before the submit so the later check can show the value did not change,
        // whatever it was beforehand.
        String before = ServerData.lastFeedback(TestApplication.server);
        setting.findViewById(R.id.submit_btn).performClick();
        // The negative wait lasts a full second and expects no toast at all, so an empty submit
        // must show neither a success nor a warning toast.
        assertFalse(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }, 1000));
        assertEquals(before, ServerData.lastFeedback(TestApplication.server));
        // The container still holds the feedback fragment, so the empty submit did not navigate
        // away either.
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof FeedbackFragment);
    }

    @Test
    public void recordsListTheUsersFeedbackAndOpenTheReply() throws Exception {
        AppTests.logIn("13800000001", "123456");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(feedback).clickMenuItem(R.id.feedback_record);
        Intent intent = shadowOf(feedback).getNextStartedActivity();
        assertEquals(FeedbackRecordListActivity.class.getName(), intent.getComponent().getClassName());

        FeedbackRecordListActivity list = Robolectric.buildActivity(FeedbackRecordListActivity.class, intent)
                .setup().get();
        // Child index 1 is read next, so at least two record rows must be laid out by this point.
        RecyclerView records = AppTests.awaitRows((RecyclerView) list.findViewById(R.id.feedback_record_list_recycler_view), 1);
        // newest first: record 2 (no reply), then record 1 (replied)
        assertEquals("明州路停车区的收费标准能否在入口处标明？", AppTests.text(records.getChildAt(1), R.id.feedback_title_tv));
        // Opens the older, replied record; the detail screen is then built from the Intent this
        // click started.
        records.getChildAt(1).performClick();
        intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedbackRecordDetailActivity.class.getName(), intent.getComponent().getClassName());

        FeedbackRecordDetailActivity detail = Robolectric.buildActivity(FeedbackRecordDetailActivity.class, intent)
                .setup().get();
        final TextView reply = (TextView) detail.findViewById(R.id.reply_content_tv);
        // The reply text fills in after the detail screen loads, so the test polls up to ten
        // seconds for non-empty text before comparing its exact content.
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return reply.getText().length() > 0;
            }
        }, 10000));
        assertEquals("客服回复：已联系管理方在入口处张贴收费标准，感谢您的建议。", reply.getText().toString());
    }
}
