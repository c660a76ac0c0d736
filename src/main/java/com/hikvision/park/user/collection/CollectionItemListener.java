/*
 * Routes touches on collection rows to the presenter: a tap opens that lot's detail, and a long
 * press asks for confirmation before deleting.
 */
package com.hikvision.park.user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;

class CollectionItemListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final UserCollectionListFragment fragment;

    CollectionItemListener(UserCollectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        fragment.mPresenter.onCollectionClicked(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(fragment.getString(R.string.confirm_delete_collection_or_not));
        // The position is captured now and is read from the presenter's list only if the user
        // confirms.
        confirmDialog.setChooseResultCallBack(new DeleteConfirmListener(this, position));
        confirmDialog.show(fragment.getChildFragmentManager(), null);
        // Returning true reports the long press as handled.
        return true;
    }
}
