/*
 * Click handler that asks, through a confirm dialog shown in the fragment's child fragment
 * manager, whether to delete the search history. The answer is handled by ConfirmClearListener.
 */
package com.hikvision.park.main.search;

import android.view.View;

import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.ConfirmDialog;

class ClearHistoryClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    ClearHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 清除历史
     */
    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setContent(fragment.getString(R.string.confirm_delete_search_history_or_not));
        // The callback gets this listener so that it can reach the fragment and, through it, the
        // presenter.
        dialog.setChooseResultCallBack(new ConfirmClearListener(this));
        dialog.show(fragment.getChildFragmentManager(), null);
    }

}
