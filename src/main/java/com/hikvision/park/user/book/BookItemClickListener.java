/*
 * Opens the booking detail screen when a list row is clicked. It reads the order number from the
 * row view's tag and replaces the activity's ui_container with a new BookDetailFragment that
 * receives the number under the "order_no" argument key.
 */
package com.hikvision.park.user.book;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.beilun.R;

class BookItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final UserBookOrderListFragment fragment;

    BookItemClickListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The list adapters set each row view's tag to the order number; a row without that tag
        // yields null here.
        String orderNo = (String) view.getTag();
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        BookDetailFragment detailFragment = new BookDetailFragment();
        Bundle args = new Bundle();
        args.putString("order_no", orderNo);
        detailFragment.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.ui_container, detailFragment);
        // Adding the transaction to the back stack lets Back return to the list.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }
}
