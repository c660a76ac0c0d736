/*
 * Reads the signed-in user's messages from the local greenDAO database and gives them to the list
 * view as two lists. Personal messages are every type except 1001, public ones are type 1001, and
 * each list is sorted newest first. currentTab records which list was loaded last. markMessageRead
 * and deleteMessage pick their list by it, so positions must come from the list currently shown.
 * The database manager is closed on detach and reopened lazily, on attach or at the next query.
 */
package com.hikvision.park.user.message;

import android.content.Context;

import com.cloud.api.GlobalVariables;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.greendao.DaoManager;
import com.hikvision.park.common.third.greendao.MessageDao;
import com.hikvision.park.common.third.greendao.entity.Message;

import java.util.ArrayList;
import java.util.List;

public class UserMessageListPresenter extends BasePresenter {

    private List<Message> personalMessages = new ArrayList<>();
    private List<Message> publicMessages = new ArrayList<>();
    // 0: 通知消息, 1: 公共消息
    private int currentTab = 0;
    private DaoManager daoManager;
    /**
     * Read once at construction because the field is final. Every query filters on this user id.
     */
    private final Long userId;

    public UserMessageListPresenter(Context context) {
        super(context);
        this.daoManager = DaoManager.getInstance(context);
        this.userId = GlobalVariables.getInstance(getContext()).getUserInfo().getUserId();
    }

    @Override
    protected void attachView(Object view) {
        attachMessageView((MessageListContract.MessageListView) view);
    }

    protected void attachMessageView(MessageListContract.MessageListView messageView) {
        super.attachView(messageView);

        // detachView closes and nulls the manager, so a re-attach reopens it before the reload
        // below.
        if (daoManager == null || !daoManager.isDBOpened()) {
            daoManager = DaoManager.getInstance(getContext());
        }

        // Reloads whichever list was shown last; any value other than 1 falls back to the personal
        // list.
        if (currentTab == 1) {
            loadPublicMessages(0);
        } else {
            loadPersonalMessages(0);
        }
    }

    @Override
    protected void detachView() {
        super.detachView();

        daoManager.close();
        daoManager = null;
    }

    public void loadPersonalMessages(int offset) {
        currentTab = 0;
        // Cleared and refilled in place, so the list object the view was given before is reused.
        personalMessages.clear();
        List<Message> messages = getMessageDao().queryBuilder()
                .where(MessageDao.Properties.UserId.eq(userId),
                        MessageDao.Properties.MsgType.notEq(Integer.valueOf(1001)))
                .orderDesc(MessageDao.Properties.MsgTime)
                .list();
        // A null result leaves the list empty. The view still receives it, so its empty state can
        // show.
        if (messages != null) {
            personalMessages.addAll(messages);
        }
        ((MessageListContract.MessageListView) getView()).showPersonalMessages(personalMessages);
    }

    public void loadPublicMessages(int offset) {
        currentTab = 1;
        publicMessages.clear();
        List<Message> messages = getMessageDao().queryBuilder()
                .where(MessageDao.Properties.UserId.eq(userId),
                        MessageDao.Properties.MsgType.eq(Integer.valueOf(1001)))
                .orderDesc(MessageDao.Properties.MsgTime)
                .list();
        if (messages != null) {
            publicMessages.addAll(messages);
        }
        ((MessageListContract.MessageListView) getView()).showPublicMessages(publicMessages);
    }

    public void markMessageRead(int position) {
        Message message = null;
        if (currentTab == 1) {
            message = publicMessages.get(position);
        } else {
            message = personalMessages.get(position);
        }
        // Only unread messages (state 0) are written back; opening an already-read one issues no
        // update. The in-memory object is changed as well, so its row shows as read on the next
        // redraw.
        if (message.getMsgState().intValue() == 0) {
            message.setMsgState(1);
            getMessageDao().update(message);
        }
        ((MessageListContract.MessageListView) getView()).openMessageDetail(message);
    }

    /**
     * Example: with the public tab current, deleting position 2 removes the third public message
     * from memory and refreshes the public list. Only then is the row deleted from the database.
     */
    public void deleteMessage(int position) {
        Message message = null;
        if (currentTab == 1) {
            message = publicMessages.get(position);
            publicMessages.remove(message);
            ((MessageListContract.MessageListView) getView()).refreshPublicMessages();
        } else {
            message = personalMessages.get(position);
            personalMessages.remove(message);
            ((MessageListContract.MessageListView) getView()).refreshPersonalMessages();
        }
        getMessageDao().delete(message);
    }
    
    private MessageDao getMessageDao() {
        // Recreates the manager if detach nulled it, so a query made after detach reopens the
        // database instead of failing on null.
        if (daoManager == null) {
            daoManager = DaoManager.getInstance(getContext());
        }
        return daoManager.getDaoSession().getMessageDao();
    }

}
