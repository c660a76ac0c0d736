package com.hikvision.park.user.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;

class PersonalMessageItemListener implements com.d.a.a.c_2.a_2 {

    final UserMessageListFragment fragment;

    PersonalMessageItemListener(UserMessageListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A click marks the message read and opens it. The position is looked up in the tab the
     * presenter last loaded.
     */
    @Override
    public void a(View view, RecyclerView.t vh, int position) {
        ((UserMessageListPresenter) fragment.mPresenter).markMessageRead(position);
    }

    /**
     * A long press asks before deleting. Returning true consumes the event.
     */
    @Override
    public boolean b(View view, RecyclerView.t vh, int position) {
        ConfirmDialog alertDialog = new ConfirmDialog();
        alertDialog.setContent(fragment.getString(R.string.confirm_delete_message_or_not));
        alertDialog.setChooseResultCallBack(new PersonalDeleteConfirmListener(this, position));
        alertDialog.show(fragment.getChildFragmentManager(), null);
        return true;
    }
}
