package com.hikvision.park.user.park;

class PendingLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserParkRecordListFragment fragment;

    PendingLoadMoreListener(UserParkRecordListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Defers to the presenter, which either fetches the next page or shows no-more.
     */
    @Override
    public void a() {
        ((UserParkRecordListPresenter) fragment.mPresenter)
                .loadMorePendingRecords();
    }
}
