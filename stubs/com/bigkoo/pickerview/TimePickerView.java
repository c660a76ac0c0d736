// Stand-in for TimePickerView of Android-PickerView 3.x (not served): year..second wheels kept inside a date range, reporting the chosen date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * The columns are platform NumberPickers, where the library draws its own wheel views.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    // The month wheel shows 1-12 while Calendar counts months from 0.
    private static final int[] OFFSETS = {0, 1, 0, 0, 0, 0};

    private final OnTimeSelectListener timeSelectListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar date;

    TimePickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.isDialog,
                builder.outSideCancelable, builder.bgColor);
        timeSelectListener = builder.timeSelectListener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        WheelChangeListener changeListener = new WheelChangeListener();
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                wheels[i] = addWheel(builder.contentSize);
                wheels[i].setWrapSelectorWheel(builder.cyclic);
                wheels[i].setOnValueChangedListener(changeListener);
            }
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        if (startDate != null && this.date.before(startDate)) {
            this.date = (Calendar) startDate.clone();
        }
        if (endDate != null && this.date.after(endDate)) {
            this.date = (Calendar) endDate.clone();
        }
        int firstYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int lastYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        int[] min = {firstYear, 1, 1, 0, 0, 0};
        int[] max = {lastYear, 12, this.date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setMinValue(min[i]);
                wheels[i].setMaxValue(max[i]);
                wheels[i].setValue(this.date.get(FIELDS[i]) + OFFSETS[i]);
            }
        }
    }

    /**
     * Reports the date now on the wheels to the select listener.
     */
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(date.getTime(), null);
        }
    }

    /**
     * Takes the wheel values into the date; the day is cut to the month's length and the whole
     * date is kept inside the range, then the wheels show the result.
     */
    private class WheelChangeListener implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            Calendar picked = (Calendar) date.clone();
            int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
            picked.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < FIELDS.length; i++) {
                if (wheels[i] != null && i != 2) {
                    picked.set(FIELDS[i], wheels[i].getValue() - OFFSETS[i]);
                }
            }
            picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            setDate(picked);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private int bgColor = Color.WHITE;
        private int contentSize = 18;
        private boolean cyclic;
        private boolean outSideCancelable = true;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            layoutRes = res;
            customListener = listener;
            return this;
        }

        public Builder setBgColor(int bgColorWheel) {
            bgColor = bgColorWheel;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            isDialog = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
