// Stand-in for the app's backend (msp), which can't be had: a lot's detail and the user's favourite lots.
package standin.msp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LotDetailArea implements Area {
    private static final int PAGE_SIZE = 20;

    @Override
    public String[] methods() {
        return new String[]{"getParkingDetailInfo", "collectParkingLot", "deleteParkingLotCollection",
                "getParkingLotCollectionList"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        if ("getParkingLotCollectionList".equals(method)) {
            return collectionPage(call, call.user());
        }
        Store.Lot lot = store.lot(call.integer("parkId", 0));
        if (lot == null) {
            throw new MspError(MspError.BAD_REQUEST, "停车场不存在");
        }
        if ("getParkingDetailInfo".equals(method)) {
            // Anyone may read a lot; whether it is a favourite depends on the user of the token, if any.
            Long userId = store.tokens.get(call.str("token"));
            return detail(lot, userId != null && collection(store, userId, lot.parkId) != null, call);
        }
        Store.User user = call.user();
        Store.Collection collection = collection(store, user.userId, lot.parkId);
        if ("collectParkingLot".equals(method)) {
            if (collection == null) {
                collection = new Store.Collection();
                collection.collectionId = nextCollectionId(store);
                collection.userId = user.userId;
                collection.parkId = lot.parkId;
                store.collections.add(collection);
            }
        } else if (collection == null) {
            throw new MspError(MspError.BAD_REQUEST, "未收藏该停车场");
        } else {
            store.collections.remove(collection);
        }
        return null;
    }

    /** The user's favourites, newest first, after the cursor (the last collection id held; 0 starts). */
    private static Map<String, Object> collectionPage(Call call, Store.User user) throws MspError {
        int lastId = call.integer("lastId", 0);
        int pageSize = call.integer("pageSize", PAGE_SIZE);
        List<Store.Collection> after = new ArrayList<Store.Collection>();
        for (Store.Collection collection : call.store.collections) {
            if (collection.userId == user.userId && (lastId == 0 || collection.collectionId < lastId)) {
                after.add(collection);
            }
        }
        java.util.Collections.sort(after, new NewestFirst());
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Store.Collection collection : after) {
            Store.Lot lot = call.store.lot(collection.parkId);
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("collectionId", collection.collectionId);
            info.put("parkId", lot.parkId);
            info.put("parkingName", lot.parkingName);
            info.put("parkingAddr", lot.parkingAddr);
            info.put("totalParkingSpaceNum", lot.totalParkingSpaceNum);
            list.add(info);
        }
        return Store.dataList(list, pageSize);
    }

    private static Map<String, Object> detail(Store.Lot lot, boolean collected, Call call) {
        Map<String, Object> info = MapArea.lotInfo(lot, null);
        info.put("isCollected", collected ? 1 : 0);
        List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
        for (String pic : lot.pics) {
            Map<String, Object> picInfo = new LinkedHashMap<String, Object>();
            picInfo.put("picUrl", call.url(pic));
            pics.add(picInfo);
        }
        info.put("pics", pics);
        return info;
    }

    /** Orders favourites by collection id, highest first. */
    private static class NewestFirst implements Comparator<Store.Collection> {
        @Override
        public int compare(Store.Collection a, Store.Collection b) {
            return b.collectionId - a.collectionId;
        }
    }

    private static Store.Collection collection(Store store, long userId, int parkId) {
        for (Store.Collection collection : store.collections) {
            if (collection.userId == userId && collection.parkId == parkId) {
                return collection;
            }
        }
        return null;
    }

    private static int nextCollectionId(Store store) {
        int max = 0;
        for (Store.Collection collection : store.collections) {
            max = Math.max(max, collection.collectionId);
        }
        return max + 1;
    }
}
