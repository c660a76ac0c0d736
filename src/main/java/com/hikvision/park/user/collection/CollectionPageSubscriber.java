/*
 * Applies one reply of the collection list to CollectionPresenter: it stores the has-next flag,
 * then on a first-page reply makes the list equal to the new page and shows it, and otherwise
 * appends and refreshes.
 */
package com.hikvision.park.user.collection;

import com.cloud.api.bean.Collection;
import com.cloud.api.generic.DataList;

class CollectionPageSubscriber implements rx.functions.Action1<DataList<Collection>> {

    final CollectionPresenter presenter;
    /**
     * The cursor the request was sent with; 0 means a first page.
     */
    final Integer page;

    CollectionPageSubscriber(CollectionPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void call(DataList<Collection> dataList) {
        handleCollectionPage(dataList);
    }

    public void handleCollectionPage(DataList<Collection> dataList) {
        presenter.hasNextPage = dataList.getHasNextPage();
        if (page == 0) {
            // Both branches leave the list holding exactly the new page; the clear is skipped only
            // when the list is already empty.
            if (presenter.collections.size() == 0) {
                presenter.collections.addAll(dataList.getList());
                presenter.getView().showCollections(presenter.collections);
            } else {
                presenter.collections.clear();
                presenter.collections.addAll(dataList.getList());
                presenter.getView().showCollections(presenter.collections);
            }
        } else {
            presenter.collections.addAll(dataList.getList());
            presenter.getView().refreshList();
        }
    }
}
