/*
 * Binds each InvoiceInfo in the list to one row showing request time, status text, formatted
 * amount, fixed content text and title type. Each row also gets a click listener that opens the
 * detail screen for that invoice.
 */
package com.hikvision.park.admininvoice.invoicerecordlist;

import android.content.Context;

import com.cloud.api.bean.InvoiceInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.beilun.R;

import java.util.List;

class InvoiceRecordAdapter extends CommonAdapter<InvoiceInfo> {
    /**
     * Used for string lookups, and read by InvoiceRecordClickListener to start the detail
     * activity.
     */
    final InvoiceRecordListFragment fragment;

    /**
     * @param context    The context.
     * @param layoutId   item layout id
     * @param datas      dataList
     */
    InvoiceRecordAdapter(InvoiceRecordListFragment fragment, Context context, int layoutId,
                         List<InvoiceInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, InvoiceInfo invoiceInfo, int position) {
        viewHolder.setText(R.id.invoice_record_time_tv, invoiceInfo.getInvoiceRequestTime());
        // Status 0 shows the invoice_status_faile string, 1 the process string and 2 the success
        // string. Any other value leaves the state text as the view already holds it.
        switch (invoiceInfo.getInvoiceStatus()) {
            case 0:
                viewHolder.setText(R.id.invoice_record_state_tv, fragment.getString(R.string.invoice_status_faile));
                break;
            case 1:
                viewHolder.setText(R.id.invoice_record_state_tv, fragment.getString(R.string.invoice_status_process));
                break;
            case 2:
                viewHolder.setText(R.id.invoice_record_state_tv, fragment.getString(R.string.invoice_status_success));
                break;
            default:
                break;
        }
        // The amount is narrowed to int, boxed as a Long and passed through AmountUtils.fen2yuan,
        // then formatted into the yuan string resource.
        viewHolder.setText(R.id.invoice_record_amount_tv,
                fragment.getString(R.string.yuan,
                        AmountUtils.fen2yuan(Long.valueOf(invoiceInfo.getInvoiceAmount().intValue()))));
        viewHolder.setText(R.id.invoice_record_content_tv, fragment.getString(R.string.invoice_content));

        // Title type 2 shows the personal label; every other value, including 1, shows the company
        // label.
        viewHolder.setText(R.id.invoice_record_type_tv,
                invoiceInfo.getInvoiceTitleType() == 2 ? fragment.getString(R.string.personal)
                        : fragment.getString(R.string.company));

        // A new listener is made on each bind so that it captures the invoice now bound to this
        // row.
        viewHolder.setOnClickListener(R.id.invoice_item_layout,
                new InvoiceRecordClickListener(this, invoiceInfo));
    }
}
