/*
 * Routes a tap on the delete button to the edit fragment, which asks for confirmation before
 * anything is deleted.
 */
package com.hikvision.park.user.platebinding;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final PlateNumEditFragment fragment;

    DeleteClickListener(PlateNumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDeleteConfirm();
    }
}
