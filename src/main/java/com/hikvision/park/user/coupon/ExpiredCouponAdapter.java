/*
 * Binds each expired coupon to a row of parking_coupon_list_item_layout. It takes string
 * resources, the shared click listener and the value formatters from the owning
 * UserCouponListFragment. A row shows the car park name, an optional due date, the coupon code, a
 * right-hand button and an expired icon that is always visible. It also shows a value and a name
 * coloured by coupon type.
 */
package com.hikvision.park.user.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cloud.api.bean.Coupon;
import com.hikvision.common.util.DateUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.beilun.R;

import java.util.List;

class ExpiredCouponAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<Coupon> {
    final UserCouponListFragment fragment;

    ExpiredCouponAdapter(UserCouponListFragment fragment, Context context, int layoutId, List<Coupon> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Coupon coupon, int position) {
        ((ComposeTextView) holder.getView(R.id.parking_name_tv)).setMText(coupon.getParkingName());
        // A null or empty date hides the due-date view. A non-empty string must parse as a long,
        // or Long.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(coupon.getValidDate())) {
            holder.setText(R.id.due_date_tv, fragment.getString(R.string.due_to_format, DateUtils.formatDate(Long.valueOf(coupon.getValidDate()))));
            holder.setVisible(R.id.due_date_tv, true);
        } else {
            holder.setVisible(R.id.due_date_tv, false);
        }
        holder.setText(R.id.pay_amount_or_coupon_code_tv, fragment.getString(R.string.coupon_code_format, coupon.getCouponCode()));
        // Park id 0 labels the button gift_coupon and makes it unclickable. Any other id shows
        // more_coupon, stores the id as the button's tag and routes taps to the fragment's
        // CouponParkClickListener.
        holder.setText(R.id.right_btn_tv, fragment.getString(coupon.getParkId() == 0 ?
                R.string.gift_coupon : R.string.more_coupon));
        TextView moreCouponTv = (TextView) holder.getView(R.id.right_btn_tv);
        // setTextSize(float) takes scaled pixels, so the button text is 14sp.
        moreCouponTv.setTextSize(14);
        if (coupon.getParkId() == 0) {
            moreCouponTv.setClickable(false);
        } else {
            moreCouponTv.setClickable(true);
            moreCouponTv.setTag(coupon.getParkId());
            moreCouponTv.setOnClickListener(fragment.clickListener);
        }
        // Expired rows show the state icon in every case. Unused rows show it only for coupons
        // flagged as coming due.
        holder.setImageResource(R.id.coupon_state_iv, R.drawable.ic_expired);
        holder.setVisible(R.id.coupon_state_iv, true);

        // Type 1 formats the value as a discount, type 2 shows the fixed free string, type 3
        // formats it as minutes and type 0 shows it as a money amount. Any other type sets neither
        // the text nor the colour of these two views.
        if (coupon.getCouponType() == 1) {
            holder.setTextColor(R.id.coupon_value_tv, fragment.getResources().getColor(R.color.discount_text_color));
            holder.setTextColor(R.id.coupon_name_tv, fragment.getResources().getColor(R.color.discount_text_color));
            ((TextView) holder.getView(R.id.coupon_value_tv)).setText(fragment.formatDiscount(coupon.getCouponValue()));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        } else if (coupon.getCouponType() == 2) {
            holder.setTextColor(R.id.coupon_value_tv, fragment.getResources().getColor(R.color.free_charge_text_color));
            holder.setTextColor(R.id.coupon_name_tv, fragment.getResources().getColor(R.color.free_charge_text_color));
            holder.setText(R.id.coupon_value_tv, fragment.getString(R.string.free));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        } else if (coupon.getCouponType() == 3) {
            holder.setTextColor(R.id.coupon_value_tv, fragment.getResources().getColor(R.color.reduce_time_text_color));
            holder.setTextColor(R.id.coupon_name_tv, fragment.getResources().getColor(R.color.reduce_time_text_color));
            ((TextView) holder.getView(R.id.coupon_value_tv)).setText(fragment.formatMinutes(coupon.getCouponValue()));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        } else if (coupon.getCouponType() == 0) {
            holder.setTextColor(R.id.coupon_value_tv, fragment.getResources().getColor(R.color.voucher_text_color));
            holder.setTextColor(R.id.coupon_name_tv, fragment.getResources().getColor(R.color.voucher_text_color));
            // The value is divided by 100 as a float. For example, 150 becomes the rmb_sign text
            // followed by "1.5", and 200 becomes "2.0".
            holder.setText(R.id.coupon_value_tv, fragment.getString(R.string.rmb_sign) +
                    (float) coupon.getCouponValue()/100);
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        }
    }
}
