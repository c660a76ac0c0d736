/*
 * Opens InvoiceDetailActivity for the invoice captured when its row was bound. The invoice is
 * passed as a Serializable inside a nested Bundle.
 */
package com.hikvision.park.admininvoice.invoicerecordlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.park.admininvoice.invoicerecordlist.detail.InvoiceDetailActivity;

class InvoiceRecordClickListener implements View.OnClickListener {
      final InvoiceRecordAdapter adapter;
      final InvoiceInfo info;

    InvoiceRecordClickListener(InvoiceRecordAdapter adapter, InvoiceInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), InvoiceDetailActivity.class);
        Bundle bundle = new Bundle();
        // The keys matter: InvoiceDetailActivity reads the "bundle" extra and hands it to the
        // fragment as arguments, and InvoiceDetailFragment reads "invoiceInfo" from it.
        bundle.putSerializable("invoiceInfo", info);
        intent.putExtra("bundle", bundle);
        adapter.fragment.startActivity(intent);
    }
}
