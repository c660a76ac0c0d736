/*
 * Holds the observable display state of the booking detail screen for data binding.
 * BookDetailPresenter.bindOrderInfo and its countdown set these values, which start as empty
 * strings, false or 0 until the first load. The second group of fields shares the same observable
 * instances as the first, so a set through either name updates the same binding. A static binding
 * adapter picks the state icon.
 */
package com.hikvision.park.user.book;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.ImageView;

import com.hikvision.park.beilun.R;

public class BookDetailViewModel {
    public ObservableField<String> parkingName = new ObservableField<>("");
    public ObservableField<String> parkingAddress = new ObservableField<>("");
    public ObservableField<String> plateNo = new ObservableField<>("");
    public ObservableField<String> leftTime = new ObservableField<>("");
    public ObservableField<Integer> orderState = new ObservableField<>(0);
    public ObservableField<String> packageInfo = new ObservableField<>("");
    public ObservableField<String> orderNoText = new ObservableField<>("");
    public ObservableField<String> bookTime = new ObservableField<>("");
    public ObservableField<String> cancelTime = new ObservableField<>("");
    public ObservableField<String> refundTime = new ObservableField<>("");
    public ObservableField<Boolean> canCancel = new ObservableField<>(false);
    public ObservableField<Boolean> showRefund = new ObservableField<>(false);

    /**
     * Names the layout binds. Each shares the instance of the field above that bindOrderInfo fills;
     * fee has no counterpart and stays empty.
     */
    public ObservableField<Integer> bookState = orderState;
    public ObservableField<String> status = parkingAddress;
    public ObservableField<String> date = bookTime;
    public ObservableField<String> price = packageInfo;
    public ObservableField<String> note = leftTime;
    public ObservableField<String> tip = refundTime;
    public ObservableField<Boolean> expired = showRefund;
    public ObservableField<Boolean> refundable = canCancel;
    public ObservableField<String> fee = new ObservableField<>("");

    /**
     * Applies to any android:src binding whose value is an Integer; state is unboxed for the
     * comparisons, so it must not be null, and values other than 1 to 6 (including the default 0)
     * leave the image unchanged.
     */
    @BindingAdapter("android:src")
    public static void setStatusImage(ImageView view, Integer state) {
        if (state == 1) {
            view.setImageResource(R.drawable.ic_book_to_be_park);
        } else if (state == 2) {
            view.setImageResource(R.drawable.ic_book_finished);
        } else if (state == 3 || state == 5) {
            view.setImageResource(R.drawable.ic_book_refunding);
        } else if (state == 4 || state == 6) {
            view.setImageResource(R.drawable.ic_book_refunded);
        }
    }
}
