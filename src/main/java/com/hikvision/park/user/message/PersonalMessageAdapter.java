/*
 * Binds each message of the personal list to the shared list-item layout. It fills in title,
 * content and time, and colours all three by read state.
 */
package com.hikvision.park.user.message;

import android.content.Context;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.third.greendao.entity.Message;

import java.util.List;

class PersonalMessageAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Message> {

    final UserMessageListFragment fragment;

    PersonalMessageAdapter(UserMessageListFragment fragment, Context context, int layoutId, List<Message> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Message message, int position) {
        holder.setText(R.id.message_title_tv, message.getTitle());
        holder.setText(R.id.message_content_tv, message.getContent());
        holder.setText(R.id.message_time_tv, message.getMsgTime());
        // A state of 1 means read and uses the muted colours. Any other value, including 0, uses
        // the unread colours, which the presenter replaces with 1 once the message is opened.
        // Colours are read through the fragment's resources, so the fragment must be attached
        // while rows are bound.
        if (message.getMsgState().intValue() == 1) {
            holder.setTextColor(R.id.message_title_tv, fragment.getResources().getColor(R.color.message_title_content_read_color));
            holder.setTextColor(R.id.message_content_tv, fragment.getResources().getColor(R.color.message_title_content_read_color));
            holder.setTextColor(R.id.message_time_tv, fragment.getResources().getColor(R.color.gray_dis));
        } else {
            holder.setTextColor(R.id.message_title_tv, fragment.getResources().getColor(R.color.txt_black_color));
            holder.setTextColor(R.id.message_content_tv, fragment.getResources().getColor(R.color.message_content_unread_color));
            holder.setTextColor(R.id.message_time_tv, fragment.getResources().getColor(R.color.message_time_unread_color));
        }
    }
}
