/*
 * Binds each payment record of a bill into one row of the pay-record list, showing pay time, trade
 * number and amount. A negative amount gets refund wording, and the owning fragment supplies the
 * format strings.
 */
package com.hikvision.park.park;

import android.content.Context;

import com.cloud.api.bean.BillPayRecordInfo;
import com.hikvision.park.beilun.R;

import java.util.List;

class BillPayRecordAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BillPayRecordInfo> {

    final ParkRecordDetailFragment fragment;

    BillPayRecordAdapter(final ParkRecordDetailFragment fragment, Context context,
                         int layoutId, List<BillPayRecordInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder,
                      BillPayRecordInfo billPayRecordInfo, int position) {
        holder.setText(R.id.pay_time_tv, billPayRecordInfo.getPayTime());
        // A negative amount marks a refund. Amounts are in hundredths, so -250 becomes "-2.5"
        // inside the refund format and 250 becomes "2.5" inside the plain amount format.
        if (billPayRecordInfo.getPayMoney() < 0) {
            holder.setText(R.id.trade_no_tv, fragment.getString(R.string.refund_trade_no_format,
                    billPayRecordInfo.getTradeNo()));
            holder.setText(R.id.pay_money_tv, fragment.getString(R.string.refunded_yuan_format,
                    String.valueOf(billPayRecordInfo.getPayMoney() / 100f)));
        } else {
            holder.setText(R.id.trade_no_tv, fragment.getString(R.string.pay_trade_no_format,
                    billPayRecordInfo.getTradeNo()));
            holder.setText(R.id.pay_money_tv, fragment.getString(R.string.yuan,
                    String.valueOf(billPayRecordInfo.getPayMoney() / 100f)));
        }
    }
}
