package com.hikvision.park.user.park;

class FinishedLoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserParkRecordListFragment fragment;

    FinishedLoadMoreListener(UserParkRecordListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Defers to the presenter, which either fetches the next page or shows no-more.
     */
    @Override
    public void a() {
        ((UserParkRecordListPresenter) fragment.mPresenter)
                .loadMoreFinishedRecords();
    }
}
