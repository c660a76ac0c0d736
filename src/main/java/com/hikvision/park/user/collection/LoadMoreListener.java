package com.hikvision.park.user.collection;

/**
 * Load-more either requests the next page or shows "no more".
 */
class LoadMoreListener implements com.d.a.a.c.e_2.a_2 {

    final UserCollectionListFragment fragment;

    LoadMoreListener(UserCollectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ((CollectionPresenter) fragment.mPresenter).loadMoreCollections();
    }
}
