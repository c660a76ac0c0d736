/*
 * Merges one page of usable bags into the presenter's usableBags list and tells the view whether
 * to build or only refresh the usable tab.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.generic.DataList;

class UsableBagListCallback implements rx.functions.Action1 {

    final UserBagListPresenter presenter;
    final Integer page;

    UsableBagListCallback(UserBagListPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void call(Object bagOrderInfoDataList) {
        handleUsableBags((DataList) bagOrderInfoDataList);
    }

    public void handleUsableBags(DataList<BagOrderInfo> dataList) {
        // Stored before the list changes so that loadMoreUsable decides from this response.
        presenter.usableHasNextPage = dataList.getHasNextPage();
        // Example: the first load with id 0 and an empty list calls showUsableBags. A post-payment
        // reload, also 0, clears and refills the same list. Start id 57 from loadMoreUsable
        // appends to it.
        if (page == 0) {
            if (presenter.usableBags.size() == 0) {
                presenter.usableBags.addAll(dataList.getList());
                presenter.getView().showUsableBags(presenter.usableBags);
            } else {
                presenter.usableBags.clear();
                presenter.usableBags.addAll(dataList.getList());
                presenter.getView().refreshUsableBags();
            }
        } else {
            presenter.usableBags.addAll(dataList.getList());
            presenter.getView().refreshUsableBags();
        }
    }
}
