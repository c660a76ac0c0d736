/*
 * Declares the calls that CollectionPresenter and its reply handlers make on the collection
 * screen; UserCollectionListFragment implements them.
 */
package com.hikvision.park.user.collection;

import com.cloud.api.bean.Collection;
import com.hikvision.park.common.base.IBaseView;

import java.util.List;

public class CollectionContract {

    interface CollectionView extends IBaseView {
        void showCollections(List<Collection> collections);

        void refreshList();

        void showNoMoreData();

        void showDeleteSuccess();

        void openParkingDetail(Integer parkId);
    }
}
