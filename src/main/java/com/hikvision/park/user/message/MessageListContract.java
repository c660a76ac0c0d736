/*
 * Declares the view side of the message list: it receives the two message lists, redraws them
 * after deletions, and opens a message's detail screen.
 */
package com.hikvision.park.user.message;

import com.hikvision.park.common.base.IBaseView;
import com.hikvision.park.common.third.greendao.entity.Message;

import java.util.List;

public class MessageListContract {

    interface MessageListView extends IBaseView {

        void showPersonalMessages(List<Message> messages);

        void refreshPersonalMessages();

        void showPublicMessages(List<Message> messages);

        void refreshPublicMessages();

        void openMessageDetail(Message message);

    }

}
