package com.hikvision.park.user.book;

class LoadMoreListener implements com.d.a.a.c.e_2.a_2 {
    final UserBookOrderListFragment fragment;

    LoadMoreListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Always loads the next page of type-three orders.
     */
    @Override
    public void a() {
        ((BookOrderListPresenter) fragment.mPresenter).loadMoreTypeThree();
    }
}
