/*
 * Holds the observable display fields for the bill-detail layout, plus two binding adapters that
 * turn a plate-colour index and a status code into text. Strings start empty and numeric fields
 * start at -1, so an unfilled model shows blanks. The presenter's fillViewModel sets every field
 * from a record.
 */
package com.hikvision.park.park;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.TextView;

import com.hikvision.park.beilun.R;

public class ParkRecordDetailViewModel {

    public ObservableField<String> parkingName = new ObservableField<>("");
    public ObservableField<String> parkingAddr = new ObservableField<>("");
    public ObservableField<String> berthNo = new ObservableField<>("");

    public ObservableField<String> parkInTime = new ObservableField<>("");
    public ObservableField<String> parkPeriodTime = new ObservableField<>("");
    public ObservableField<String> payRuleDes = new ObservableField<>("");
    public ObservableField<String> stopPicture = new ObservableField<>("");
    public ObservableField<String> plateNo = new ObservableField<>("");
    public ObservableField<Integer> plateColor = new ObservableField<>(-1);
    public ObservableField<Integer> shouldPayLeft = new ObservableField<>(-1);
    public ObservableField<Integer> shouldPayTotal = new ObservableField<>(-1);
    public ObservableField<Integer> status = new ObservableField<>(-1);

    public ObservableField<Boolean> payState = new ObservableField<>(false);
    public ObservableField<Boolean> payInfoUnavailable = new ObservableField<>(true);

    @BindingAdapter("plateColorText")
    public static void setPlateColor(TextView textView, Integer color) {
        // A negative index, such as the default -1, shows nothing; otherwise it indexes the short
        // plate-colour names.
        if (color >= 0) {
            String[] colors = textView.getResources().getStringArray(R.array.plate_colors_short);
            textView.setText(colors[color]);
        } else {
            textView.setText("");
        }
    }

    @BindingAdapter("tip")
    public static void setParkStatus(TextView textView, Integer payState) {
        String tip = "";
        if (payState == 2) {
            tip = textView.getResources().getString(R.string.payoff_and_leave_tip);
        } else if (payState == 0) {
            tip = textView.getResources().getString(R.string.in_free_time);
        } else if (payState == 3) {
            tip = textView.getResources().getString(R.string.park_finish);
        }

        textView.setText(tip);

    }
}
