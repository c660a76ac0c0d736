/*
 * Binds coupons to rows of the parking-lot coupon list. For each row it sets the lot name, due
 * date and price. It then styles the value and name views by coupon type, using the fragment for
 * strings, colours and resources. Each row's buy button carries its position as a tag, and a
 * shared click listener uses that tag to ask the presenter to buy the coupon.
 */
package com.hikvision.park.coupon;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.cloud.api.bean.Coupon;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.DateUtils;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class CouponAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Coupon> {

    /**
     * Used for strings and resources, and read by CouponClickListener to reach the presenter.
     */
    final ParkingLotCouponListFragment fragment;


    /**
     * Called by the recycler adapter base class for each visible row; a reused holder gets every
     * field it writes set again here.
     */
    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Coupon coupon, int position) {
        ((ComposeTextView) holder.getView(R.id.parking_name_tv)).setMText(coupon.getParkingName());

        // validDate is converted to a long before DateUtils formats it as the due date.
        holder.setText(R.id.due_date_tv,
                fragment.getString(R.string.due_to_format,
                        DateUtils.formatDate(Long.valueOf(coupon.getValidDate()))));
        // Price is converted from fen to yuan for display.
        holder.setText(R.id.pay_amount_or_coupon_code_tv,
                fragment.getString(R.string.should_pay_amount_format,
                        AmountUtils.fen2yuan(Long.valueOf(coupon.getPrice()))));

        holder.setText(R.id.right_btn_tv, fragment.getString(R.string.to_buy));
        // The tag is the row's adapter position; CouponClickListener reads it back and uses it to
        // index the presenter's coupon list.
        holder.setTag(R.id.right_btn_tv, Integer.valueOf(position));
        holder.setOnClickListener(R.id.right_btn_tv, new CouponClickListener(this));

        // Types 1, 2, 3 and 0 each get their own colour and value text. Any other type sets
        // neither the colour nor the text of the value and name views.
        if (coupon.getCouponType() == 1) {
            holder.setTextColor(R.id.coupon_value_tv, fragment.getResources().getColor(R.color.discount_text_color));
            holder.setTextColor(R.id.coupon_name_tv, fragment.getResources().getColor(R.color.discount_text_color));
            ((TextView) holder.getView(R.id.coupon_value_tv)).setText(buildDiscountText(coupon.getCouponValue()));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        } else if (coupon.getCouponType() == 2) {
            holder.setTextColor(R.id.coupon_value_tv, fragment.getResources().getColor(R.color.free_charge_text_color));
            holder.setTextColor(R.id.coupon_name_tv, fragment.getResources().getColor(R.color.free_charge_text_color));
            holder.setText(R.id.coupon_value_tv, fragment.getString(R.string.free));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        } else if (coupon.getCouponType() == 3) {
            holder.setTextColor(R.id.coupon_value_tv, fragment.getResources().getColor(R.color.reduce_time_text_color));
            holder.setTextColor(R.id.coupon_name_tv, fragment.getResources().getColor(R.color.reduce_time_text_color));
            ((TextView) holder.getView(R.id.coupon_value_tv)).setText(buildMinutesText(coupon.getCouponValue()));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        } else if (coupon.getCouponType() == 0) {
            holder.setTextColor(R.id.coupon_value_tv, fragment.getResources().getColor(R.color.voucher_text_color));
            holder.setTextColor(R.id.coupon_name_tv, fragment.getResources().getColor(R.color.voucher_text_color));
            // couponValue is in fen and divided by 100f, so 250 shows as the rmb sign plus "2.5"
            // and 300 as the rmb sign plus "3.0".
            holder.setText(R.id.coupon_value_tv, fragment.getString(R.string.rmb_sign) + coupon.getCouponValue() / 100f);
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        }
    }

    /**
     * Shrinks the last two characters of the formatted minutes string to 14sp, which assumes the
     * format string ends in a two-character unit.
     */
    private SpannableStringBuilder buildMinutesText(int value) {
        SpannableStringBuilder sp = new SpannableStringBuilder(fragment.getString(R.string.minutes_format, value));
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(fragment.getResources(), 14f)), sp.length() - 2, sp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * An integer value such as 80 is shown as "8", while 85 is shown as "8.5". The last character
     * of the formatted string is then shrunk to 14sp.
     */
    private SpannableStringBuilder buildDiscountText(int value) {
        String discountText;
        if (value % 10 == 0) {
            discountText = fragment.getString(R.string.discount_format, String.valueOf(value / 10));
        } else {
            discountText = fragment.getString(R.string.discount_format, String.valueOf(value / 10f));
        }
        SpannableStringBuilder sp = new SpannableStringBuilder(discountText);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(fragment.getResources(), 14f)), sp.length() - 1, sp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * The fragment must already be attached, because convert calls getString and getResources on
     * it.
     */
    CouponAdapter(ParkingLotCouponListFragment fragment, Context context, int layoutResId, List<Coupon> coupons) {
        super(context, layoutResId, coupons);
        this.fragment = fragment;
    }
}
