/*
 * Keeps the user's saved parking lots as one cursor-paged list and turns view events into server
 * calls. Attaching a view loads the first page at once. CollectionPageSubscriber fills the list
 * and hasNextPage, loadMoreCollections continues from the last held collection id, and row
 * positions from the view index the same list for opening and deleting.
 */
package com.hikvision.park.user.collection;

import android.content.Context;

import com.cloud.api.bean.Collection;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CollectionPresenter extends BasePresenter<CollectionContract.CollectionView> {

    /**
     * 1 means the server reported another page; written by CollectionPageSubscriber.
     */
    Integer hasNextPage = 0;
    List<Collection> collections = new ArrayList<>();
    private static final Integer PAGE_SIZE = 20;

    public CollectionPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(CollectionContract.CollectionView collectionView) {
        attachCollectionView(collectionView);
    }

    protected void attachCollectionView(CollectionContract.CollectionView collectionView) {
        super.attachView(collectionView);
        loadCollectionPage(0);
    }

    public void loadCollectionPage(Integer nextPage) {
        getView().showLoading();
        addSubscription(mApi.getParkingLotCollectionList(nextPage, PAGE_SIZE)
                .subscribe(newSubscriber(new CollectionPageSubscriber(this, nextPage), getView()
                        , false)));
    }

    public void loadMoreCollections() {
        // The id of the last loaded collection is the cursor of the next page
        if (hasNextPage == 1) {
            loadCollectionPage(collections.get(collections.size() - 1).getCollectionId());
        } else {
            getView().showNoMoreData();
        }
    }

    /**
     * position indexes collections as the view shows them; the server delete uses the lot's park
     * id, and the Collection object is handed on for removal once the delete succeeds.
     */
    public void deleteCollection(Integer position) {
        Collection willDeletedCollection = collections.get(position);
        getView().showLoading();
        addSubscription(mApi.deleteParkingLotCollection(willDeletedCollection.getParkId())
                .subscribe(newSubscriber(new CollectionDeleteSubscriber(this, willDeletedCollection)
                        , getView(), false)));
    }

    public void onCollectionClicked(int position) {
        getView().openParkingDetail(collections.get(position).getParkId());
    }
}
