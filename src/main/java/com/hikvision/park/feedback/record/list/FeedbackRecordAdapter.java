/*
 * Binds each Feedback record to one list row, putting the feedback text in the title view and its
 * creation time in the time view.
 */
package com.hikvision.park.feedback.record.list;

import android.content.Context;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.beilun.R;

import java.util.List;

/**
 * 投诉建议记录列表Adapter
 */
class FeedbackRecordAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Feedback> {

    final FeedbackRecordListFragment fragment;

    /**
     * The fragment passes the presenter's records list, and the base adapter shows that same list,
     * so in-place changes to it appear after notifyDataChanged.
     */
    FeedbackRecordAdapter(FeedbackRecordListFragment fragment,
                  Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Feedback feedback, int position) {
        holder.setText(R.id.feedback_title_tv, feedback.getFeedback());
        holder.setText(R.id.feedback_time, feedback.getCreateTime());
    }
}
