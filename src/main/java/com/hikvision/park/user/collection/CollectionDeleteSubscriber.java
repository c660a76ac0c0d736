/*
 * Handles a successful delete reply by dropping the deleted collection from the presenter's list,
 * redrawing the list and showing a success toast.
 */
package com.hikvision.park.user.collection;

import com.cloud.api.bean.Collection;

class CollectionDeleteSubscriber implements rx.functions.Action1<Void> {

    final CollectionPresenter presenter;
    final Collection collection;

    CollectionDeleteSubscriber(CollectionPresenter presenter, Collection collection) {
        this.presenter = presenter;
        this.collection = collection;
    }

    @Override
    public void call(Void aVoid) {
        handleDeleteResult(aVoid);
    }

    public void handleDeleteResult(Void aVoid) {
        // Removes by object, the instance read when the delete started, rather than by a row
        // position.
        presenter.collections.remove(collection);
        presenter.getView().refreshList();
        presenter.getView().showDeleteSuccess();
    }
}
