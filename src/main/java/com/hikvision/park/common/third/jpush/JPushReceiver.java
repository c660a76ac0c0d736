/*
 * Turns JPush broadcasts into local messages and screens. A received notification is inserted into
 * the greenDAO message table for the logged-in user. An opened one starts a detail activity in a
 * new task. Both actions build the same Message from the intent's title, alert text and extras.
 * Both share one DaoManager session, which is closed after either branch.
 */
package com.hikvision.park.common.third.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.DateUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.constant.MessageType;
import com.hikvision.park.common.third.greendao.DaoManager;
import com.hikvision.park.common.third.greendao.MessageDao;
import com.hikvision.park.common.third.greendao.entity.Message;
import com.hikvision.park.feedback.record.detail.FeedbackRecordDetailActivity;
import com.hikvision.park.user.message.MessageDetailActivity;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送接收：收到通知时保存为当前用户的未读消息；点击通知时打开消息详情，
 * 意见反馈回复打开反馈详情（均带 notification_flag）。
 * 附加字段 extras：msgType 见 {@link MessageType}，意见反馈回复带 recordId。
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final Logger logger = Logger.getLogger(JPushReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // A UID of 0, which is also the default when none is stored, means no one is logged in, so
        // the push is dropped before anything is built or saved.
        Long userId = (Long) SPUtils.get(context, "UID", 0L);
        if (userId == 0L) {
            logger.info("no user logged in, push ignored");
            return;
        }
        JSONObject extras;
        try {
            // Malformed extras end handling here: nothing is stored and nothing is opened.
            extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        } catch (JSONException e) {
            logger.error("bad push extras", e);
            return;
        }
        // msgType falls back to ANNOUNCEMENT when extras lack it, and the timestamp is the moment
        // this broadcast is handled.
        Message message = new Message(null, userId, extras.optInt("msgType", MessageType.ANNOUNCEMENT),
                intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE),
                intent.getStringExtra(JPushInterface.EXTRA_ALERT),
                DateUtils.timeStampToStr(System.currentTimeMillis()), 0);
        DaoManager manager = DaoManager.getInstance(context);
        MessageDao messageDao = manager.getDaoSession().getMessageDao();
        // Any action other than received or opened builds the message but neither stores nor opens
        // it.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            messageDao.insert(message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent detail;
            // A feedback reply without recordId falls through to the message detail branch.
            if (message.getMsgType() == MessageType.FEEDBACK_REPLY && extras.has("recordId")) {
                Bundle bundle = new Bundle();
                bundle.putLong("record_id", extras.optLong("recordId"));
                bundle.putBoolean("notification_flag", true);
                detail = new Intent(context, FeedbackRecordDetailActivity.class);
                detail.putExtra("feedback_detail_bundle", bundle);
            } else {
                // 打开收到时保存的那条消息，详情页将其标为已读
                List<Message> stored = messageDao.queryBuilder()
                        .where(MessageDao.Properties.UserId.eq(userId),
                                MessageDao.Properties.MsgType.eq(message.getMsgType()),
                                MessageDao.Properties.Title.eq(message.getTitle()),
                                MessageDao.Properties.Content.eq(message.getContent()))
                        .orderDesc(MessageDao.Properties.Id).limit(1).list();
                detail = new Intent(context, MessageDetailActivity.class);
                // The query keeps the highest id among the matching rows. If no row matches, the
                // freshly built message, which was never inserted, is passed instead.
                detail.putExtra("message", stored.isEmpty() ? message : stored.get(0));
                detail.putExtra("notification_flag", true);
            }
            // A receiver context has no activity task, so startActivity needs NEW_TASK here.
            detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detail);
        }
        manager.close();
    }
}
