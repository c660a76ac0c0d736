/*
 * Handles taps on the public list. A tap asks the presenter to mark the message read and open it.
 * A long press opens a delete confirmation whose result a PublicDeleteConfirmListener delivers
 * together with the pressed position.
 */
package com.hikvision.park.user.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;

class PublicMessageItemListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final UserMessageListFragment fragment;

    PublicMessageItemListener(UserMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
        ((UserMessageListPresenter) fragment.mPresenter).markMessageRead(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        ConfirmDialog alertDialog = new ConfirmDialog();
        alertDialog.setContent(fragment.getString(R.string.confirm_delete_message_or_not));
        alertDialog.setChooseResultCallBack(new PublicDeleteConfirmListener(this, position));
        alertDialog.show(fragment.getChildFragmentManager(), null);
        // True consumes the long press, keeping it from also counting as a tap.
        return true;
    }
}
