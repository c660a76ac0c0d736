/*
 * Merges one page of finished bags into the presenter's finishedBags list and tells the view how
 * to redraw it. A start id of 0 marks a fresh load, and any other value appends the following
 * page.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.generic.DataList;

class FinishedBagListCallback implements rx.functions.Action1 {

    final UserBagListPresenter presenter;
    final Integer page;

    FinishedBagListCallback(UserBagListPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void call(Object bagOrderInfoDataList) {
        handleFinishedBags((DataList) bagOrderInfoDataList);
    }

    public void handleFinishedBags(DataList<BagOrderInfo> dataList) {
        // Stored first so that loadMoreFinished judges the next request by this response.
        presenter.finishedHasNextPage = dataList.getHasNextPage();
        if (page == 0) {
            // The first fresh load hands the list object to the view. A later fresh load, such as
            // a reload after payment, refills that same object so the existing adapter only needs
            // a refresh.
            if (presenter.finishedBags.size() == 0) {
                presenter.finishedBags.addAll(dataList.getList());
                presenter.getView().showExpiredBags(presenter.finishedBags);
            } else {
                presenter.finishedBags.clear();
                presenter.finishedBags.addAll(dataList.getList());
                presenter.getView().refreshExpiredBags();
            }
        } else {
            presenter.finishedBags.addAll(dataList.getList());
            presenter.getView().refreshExpiredBags();
        }
    }
}
