/*
 * Holds one bargain row as observable fields for data binding, plus two binding adapters that
 * format a TextView from an item's type and amount. The adapters handle "android:textColor" and
 * "android:text" when the bound value is an Integer. The colour follows the type code, and the
 * text is the currency sign followed by the fen amount converted to yuan by AmountUtils.fen2yuan.
 */
package com.hikvision.park.recharge.detail;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.beilun.R;

public class BargainItem {
    public ObservableField<String> name;
    public ObservableField<String> month;
    public ObservableField<String> dayTime;
    public ObservableField<Integer> type;
    // amount in fen
    public ObservableField<Integer> amount;

    /**
     * Groups rows under sticky headers: the adapter returns this as the header id, so rows with
     * equal values share one header. The presenter fills it from the digits of the month text.
     */
    public ObservableField<Integer> headerId;

    /**
     * Every field starts with a non-null value ("" or 0), so bindings can read an item before the
     * presenter fills it.
     */
    public BargainItem() {
        this.name = new ObservableField<>("");
        this.month = new ObservableField<>("");
        this.dayTime = new ObservableField<>("");
        this.type = new ObservableField<>(0);
        this.amount = new ObservableField<>(0);
        this.headerId = new ObservableField<>(0);
    }

    @BindingAdapter("android:textColor")
    public static void setAmountColor(TextView target, Integer type) {
        // Type codes 1, 3, 5 and 6 get the recharge colour and any other code gets the expense
        // colour. The type must be non-null, because each comparison unboxes it.
        if (type == 1 || type == 5 || type == 3 || type == 6) {
            target.setTextColor(target.getResources().getColor(R.color.bargain_recharge_amount_text_color));
        } else {
            target.setTextColor(target.getResources().getColor(R.color.bargain_expense_amount_text_color));
        }
    }

    @BindingAdapter("android:text")
    public static void setAmountText(TextView target, Integer amount) {
        // The amount is treated as fen, so the value is converted to yuan before the currency sign
        // is put in front.
        target.setText(target.getResources().getString(R.string.rmb_sign)
                + AmountUtils.fen2yuan((long)amount));
    }
}
