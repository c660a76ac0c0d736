package com.hikvision.park.user.book;

import android.view.View;

class BookDetailClickListener implements View.OnClickListener {

    final BookDetailFragment fragment;

    BookDetailClickListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Routes the book button by its view tag: 1 starts a cancel preview on the presenter, and
        // any other value loads the package list.
        if ((int) view.getTag() == 1) {
            ((BookDetailPresenter) fragment.mPresenter).previewCancel();
        } else {
            ((BookDetailPresenter) fragment.mPresenter).loadPackageList();
        }
    }
}
