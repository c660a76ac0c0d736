/*
 * Checks the message inbox kept in the greenDAO Message table. Messages reach it either through
 * JPushInterface.deliver, called with a title, content and JSON extras whose msgType picks the
 * kind of message, or are inserted straight through the store helper. setUp clears the DaoManager
 * singleton, logs in and sets the push alias and tags before any delivery. The tests then read the
 * personal and public tabs, open, read and delete a message, and follow the notifications a push
 * posts. The messages helper queries the table by type, whatever the user, to check read state and
 * deletion.
 */
package com.hikvision.park.user.message;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.third.greendao.DaoManager;
import com.hikvision.park.common.third.greendao.MessageDao;
import com.hikvision.park.common.third.greendao.entity.Message;
import com.hikvision.park.common.third.jpush.JPushHelper;
import com.hikvision.park.feedback.record.detail.FeedbackRecordDetailActivity;
import com.hikvision.park.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message inbox, filled by pushes through the app's receiver; a notification opens the detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MessageTest {

    /**
     * The test application, used as the context for delivery, the DAO and system services.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // DaoManager is a process singleton; each test has its own application and database.
        Field instance = DaoManager.class.getDeclaredField("instance");
        // The field is static, so set takes a null target. Without clearing it, the DaoManager
        // left over from an earlier test's application would stay in use.
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        AppTests.logIn("13800000001", "123456");
        // as the login screen does
        JPushHelper.resumePush(app);
        // User id 1 and tag "beilun", the same user that the store(1L, ...) rows in the tabs test
        // belong to.
        JPushHelper.setAliasAndTags(app, 1L, "beilun");
    }

    @Test
    public void pushedMessagesAreListedReadAndDeleted() throws Exception {
        // Both deliveries must be accepted. The test expects type 3001 to go to the personal tab
        // and 1001 to stay out of it.
        assertTrue(JPushInterface.deliver(app, "1", "优惠券即将到期", "您有1张优惠券3天后到期", "{\"msgType\":3001}"));
        assertTrue(JPushInterface.deliver(app, null, "平台公告", "春节期间正常开放", "{\"msgType\":1001}"));
        // Runs what delivery posted to the main looper, so both messages are stored before the
        // list is built.
        shadowOf(Looper.getMainLooper()).idle();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.message_rl).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        UserMessageListActivity list = Robolectric.buildActivity(UserMessageListActivity.class, intent).setup().get();
        RecyclerView personal = (RecyclerView) list.findViewById(R.id.personal_message_list_recycler_view);
        // Only the 3001 message is in the personal tab. The 1001 message is in the table too, as
        // the deletion check below shows.
        assertEquals(1, personal.getChildCount());
        assertEquals("优惠券即将到期", text(personal, 0, R.id.message_title_tv));

        personal.getChildAt(0).performClick();
        intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        assertEquals("您有1张优惠券3天后到期",
                ((TextView) detail.findViewById(R.id.message_content_tv)).getText().toString());
        // The message is read once its detail has been shown: state 1, where store writes 0 for
        // new rows.
        assertEquals(Integer.valueOf(1), messages(3001).get(0).getMsgState());

        personal.getChildAt(0).performLongClick();
        UserMessageListFragment fragment = (UserMessageListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.ui_container);
        // Runs the long click's posted work so the ConfirmDialog has been added to the fragment's
        // child manager.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first child fragment, assuming the confirm dialog is the only one.
        ConfirmDialog confirm = (ConfirmDialog) fragment.getChildFragmentManager().getFragments().get(0);
        confirm.getView().findViewById(R.id.positive_btn).performClick();
        // Confirming deletes only the long-clicked 3001 row. The 1001 message stays stored.
        assertTrue(messages(3001).isEmpty());
        assertEquals(1, messages(1001).size());
    }

    @Test
    public void tabsSplitByTypeAndOrderByTime() throws Exception {
        // Personal types 2001 and 8001 and public type 1001 are stored out of time order, so the
        // list's own sort is what is checked.
        store(1L, 2001, "包月到期", "2018-01-10 08:00");
        store(1L, 1001, "公告一", "2018-01-09 08:00");
        store(1L, 8001, "反馈回复", "2018-01-12 08:00");
        store(1L, 1001, "公告二", "2018-01-11 08:00");
        // Newest of all, but it belongs to user 2, so it must not appear for the logged-in user 1.
        store(2L, 3001, "他人的消息", "2018-01-13 08:00");

        UserMessageListActivity list = Robolectric.buildActivity(UserMessageListActivity.class).setup().get();
        RecyclerView personal = (RecyclerView) list.findViewById(R.id.personal_message_list_recycler_view);
        // Two personal rows: 8001 (Jan 12) above 2001 (Jan 10), newest first, with user 2's 3001
        // left out.
        assertEquals(2, personal.getChildCount());
        assertEquals("反馈回复", text(personal, 0, R.id.message_title_tv));
        assertEquals("包月到期", text(personal, 1, R.id.message_title_tv));

        TabLayout tabs = (TabLayout) list.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // The public list is read only after the tab switch's posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView announcements = (RecyclerView) list.findViewById(R.id.public_message_list_recycler_view);
        assertEquals(2, announcements.getChildCount());
        // Announcements are sorted newest first as well: Jan 11 before Jan 9.
        assertEquals("公告二", text(announcements, 0, R.id.message_title_tv));
        assertEquals("公告一", text(announcements, 1, R.id.message_title_tv));
    }

    @Test
    public void notificationOpensTheDetailAndBackGoesHome() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        JPushInterface.deliver(app, "1", "包月即将到期", "您的包月3天后到期", "{\"msgType\":2001}");
        JPushInterface.deliver(app, "1", "反馈已回复", "您的反馈有了回复", "{\"msgType\":8001,\"recordId\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Each push posts its own notification, in delivery order: index 0 is type 2001 and index
        // 1 is type 8001.
        assertEquals(2, shown.size());

        // the app is running: back from the detail goes to Home
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, HomeActivity.class);
        // Presents a task with HomeActivity at its base and two activities, so the app looks like
        // it is running when the notification is opened.
        task.numActivities = 2;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        shown.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The pending intent starts its activity from the application context, so the started
        // intent is read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("notification_flag", false));
        Message message = (Message) intent.getSerializableExtra("message");
        // The intent carries the stored message itself, matched here by id against the 2001 row.
        assertEquals(messages(2001).get(0).getId(), message.getId());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        detail.onBackPressed();
        // With the app running, back from a detail opened by a notification starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(1), messages(2001).get(0).getMsgState());

        // a feedback reply opens the feedback record with the flag
        shown.get(1).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackRecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        // A type 8001 push opens the feedback record named by recordId in its JSON, with the
        // notification flag set in the same bundle.
        assertEquals(1L, intent.getBundleExtra("feedback_detail_bundle").getLong("record_id"));
        assertTrue(intent.getBundleExtra("feedback_detail_bundle").getBoolean("notification_flag"));
    }

    /**
     * The row index is among laid-out children, so it only works for rows that are on screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private List<Message> messages(int type) {
        return DaoManager.getInstance(app).getDaoSession().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.MsgType.eq(type)).list();
    }

    /**
     * The id is null so the DAO assigns one, and the title is passed for two fields. The last
     * argument is the message state: 0 for new rows, 1 once read.
     */
    private void store(Long userId, int type, String title, String time) {
        DaoManager.getInstance(app).getDaoSession().getMessageDao()
                .insert(new Message(null, userId, type, title, title, time, 0));
    }
}
