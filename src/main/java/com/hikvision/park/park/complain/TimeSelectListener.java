/*
 * Checks a time chosen in the leave-time picker and stores it on the fragment if it passes. A pick
 * must be strictly after the parking start time and not after maxTime, the moment the picker was
 * built; a failing pick shows a toast and leaves the picker open. An accepted pick sets
 * complainTime and the shown text, enables submit only when the content field has non-blank text,
 * and closes the picker.
 */
package com.hikvision.park.park.complain;

import android.text.TextUtils;
import android.view.View;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.beilun.R;

import java.util.Calendar;
import java.util.Date;

class TimeSelectListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {
    final BillComplainFragment fragment;
    final Date parkStartTime;
    final Calendar maxTime;

    TimeSelectListener(BillComplainFragment fragment, Date parkStartTime, Calendar maxTime) {
        this.fragment = fragment;
        this.parkStartTime =  parkStartTime;
        this.maxTime = maxTime;
    }

    @Override
    public void onTimeSelect(Date date, View v) {


        // With no start time, a pick only logs an error and complainTime stays unset.
        if (parkStartTime != null) {
            // after is strict, so a pick equal to the start time, such as 08:30 against 08:30, is
            // rejected.
            if (date.after(parkStartTime)) {
                //判断所选是否为晚于当前时间
                if (date.after(maxTime.getTime())) {
                    ToastUtils.showShortToast(fragment.getActivity(), R.string.park_in_time_after_current_time, false);
                    return;
                }

                fragment.complainTime = fragment.formatDate(date, "yyyyMMddHHmm");
                fragment.leaveTimeValueTv.setText(fragment.formatDate(date, "yyyy-MM-dd HH:mm"));
                if (!TextUtils.isEmpty(fragment.contentEt.getText().toString().trim())) {
                    //离场时间与投诉内容不为空
                    fragment.submitBtn.setEnabled(true);
                } else {
                    fragment.submitBtn.setEnabled(false);
                }
                //关闭选时间框
                fragment.timePicker.dismiss();
            } else {
                ToastUtils.showShortToast(fragment.getActivity(), R.string.park_in_time_not_after_park_out_time, false);
            }
        } else {
            BillComplainFragment.logger.error("Park start date is null");
        }

    }
}
