package com.hikvision.park.recharge.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Starts next-page loading from scrolling: it remembers whether the latest scroll moved down. When
 * scrolling stops with the last visible row within five of the end, it asks the fragment's
 * presenter for the next page.
 */
class BargainScrollListener extends RecyclerView.OnScrollListener {
    final BargainListFragment fragment;
    /**
     * Updated by every onScrolled call and read when the scroll state turns idle.
     */
    boolean scrolledDown = false;

    BargainScrollListener(BargainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // load the next page once scrolling stops near the end after scrolling down
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 5 && scrolledDown) {
            // The cast holds because the fragment's createPresenter returns a
            // BargainListPresenter.
            BargainListPresenter presenter = (BargainListPresenter) this.fragment.mPresenter;
            presenter.loadNextPage();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {//向下滚动
            scrolledDown = true;
        } else {
            // A zero or upward movement clears the flag, so a scroll that ends by moving up loads
            // nothing.
            scrolledDown = false;
        }
    }
}
