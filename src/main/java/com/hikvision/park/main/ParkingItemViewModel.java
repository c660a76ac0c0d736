/*
 * Observable per-park state bound to the nearby-park views, filled by NearbyParkPresenter.fillItem
 * and patched by the refresh callbacks; setting a field notifies the bound views.
 */
package com.hikvision.park.main;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.TextView;

import com.hikvision.park.beilun.R;

public class ParkingItemViewModel {

    public ObservableField<Integer> parkId = new ObservableField<>(0);

    public ObservableField<Integer> parkingType = new ObservableField<>(0);

    public ObservableField<String> parkingName = new ObservableField<>("");

    public ObservableField<String> parkingAddr = new ObservableField<>("");

    public ObservableField<String> longitude = new ObservableField<>("");

    public ObservableField<String> latitude = new ObservableField<>("");

    public ObservableField<String> distanceText = new ObservableField<>("");

    public ObservableField<Integer> totalSpaces = new ObservableField<>(0);

    public ObservableField<Integer> leftSpaces = new ObservableField<>(0);

    public ObservableField<Boolean> hasCoupon = new ObservableField<>(false);

    public ObservableField<Boolean> canBeBagged = new ObservableField<>(false);

    public ObservableField<Boolean> canBeBooked = new ObservableField<>(false);

    /**
     * Defaults to true, so an item that has not yet been filled reads as offline.
     */
    public ObservableField<Boolean> offline = new ObservableField<>(true);

    public ObservableField<Boolean> operating = new ObservableField<>(false);

    public ObservableField<Boolean> isShort = new ObservableField<>(false);

    /**
     * Binding adapter for android:textColor given a Boolean: true uses
     * R.color.parking_detail_btn_text_color and false uses R.color.gray_dis. Any Boolean
     * expression bound to that attribute comes here, and it must be non-null because it is
     * unboxed.
     */
    @BindingAdapter("android:textColor")
    public static void bindTextColor(TextView view, Boolean hasCoupon) {
        if (hasCoupon) {
            view.setTextColor(view.getResources().getColor(R.color.parking_detail_btn_text_color));
        } else {
            view.setTextColor(view.getResources().getColor(R.color.gray_dis));
        }
    }

}
