// Stand-in for the app's backend (msp), which can't be had: lots near a point, their free spaces, bookable lots, cities, booking packages.
package standin.msp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MapArea implements Area {
    /** A lot is near a point within this many metres. */
    static final double NEARBY_RADIUS = 5000;

    @Override
    public String[] methods() {
        return new String[]{"mapNearbySearch", "mapNearbySearchPro", "getLeftParkingSpaceNum",
                "getRecommendBookableParkingList", "getCityList", "getBookPackageInfo"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        if ("mapNearbySearch".equals(method)) {
            return Store.dataList(nearby(store, call, null, 0), false);
        } else if ("mapNearbySearchPro".equals(method)) {
            // filter: {"field":[accepted values],...}; start: the offset; limit 0: all the rest.
            JsonObject filter;
            try {
                JsonElement parsed = call.str("filter").isEmpty() ? new JsonObject() : JsonParser.parseString(call.str("filter"));
                filter = parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new MspError(MspError.BAD_REQUEST, "参数格式错误 filter");
            }
            List<Map<String, Object>> list = nearby(store, call, filter, call.integer("sortType", 0));
            int start = Math.min(Math.max(call.integer("start", 0), 0), list.size());
            int limit = call.integer("limit", 0);
            int end = limit <= 0 ? list.size() : Math.min(list.size(), start + limit);
            return Store.dataList(new ArrayList<Map<String, Object>>(list.subList(start, end)), end < list.size());
        } else if ("getLeftParkingSpaceNum".equals(method)) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (String id : call.required("parkIds").split(",")) {
                Store.Lot lot = store.lot(parseId(id.trim()));
                if (lot != null) {
                    Map<String, Object> info = new LinkedHashMap<String, Object>();
                    info.put("parkId", lot.parkId);
                    info.put("isOnline", lot.isOnline);
                    info.put("isOperating", lot.isOperating);
                    info.put("leftParkingSpaceNum", lot.leftParkingSpaceNum);
                    info.put("isShort", isShort(lot));
                    list.add(info);
                }
            }
            return Store.dataList(list, false);
        } else if ("getRecommendBookableParkingList".equals(method)) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.Lot lot : store.lots) {
                if (lot.canBeBooked == 1) {
                    list.add(lotInfo(lot, null));
                }
            }
            return Store.dataList(list, false);
        } else if ("getCityList".equals(method)) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (String city : store.cities) {
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("cityName", city);
                list.add(info);
            }
            return Store.dataList(list, false);
        } else {
            // getBookPackageInfo: the booking packages of a bookable lot
            Store.Lot lot = store.lot(call.integer("parkId", 0));
            if (lot == null || lot.canBeBooked != 1) {
                throw new MspError(MspError.BAD_REQUEST, "该停车场不支持预约");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.BookPackage bookPackage : store.bookPackages) {
                if (bookPackage.parkId == lot.parkId) {
                    Map<String, Object> info = new LinkedHashMap<String, Object>();
                    info.put("duration", bookPackage.duration);
                    info.put("price", bookPackage.price);
                    list.add(info);
                }
            }
            return Store.dataList(list, false);
        }
    }

    /** Lots within NEARBY_RADIUS of the point sent that pass the filter, nearest first (sortType 1: most free spaces first). */
    private static List<Map<String, Object>> nearby(Store store, Call call, JsonObject filter, int sortType) throws MspError {
        double latitude = coordinate(call, "latitude");
        double longitude = coordinate(call, "longitude");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Store.Lot lot : store.lots) {
            double distance = distance(latitude, longitude, Double.parseDouble(lot.latitude), Double.parseDouble(lot.longitude));
            if (distance <= NEARBY_RADIUS && passes(lot, filter)) {
                list.add(lotInfo(lot, (int) Math.round(distance)));
            }
        }
        Collections.sort(list, new LotOrder(sortType == 1 ? "leftParkingSpaceNum" : "distance", sortType == 1));
        return list;
    }

    private static boolean passes(Store.Lot lot, JsonObject filter) {
        if (filter == null) {
            return true;
        }
        Map<String, Integer> fields = new LinkedHashMap<String, Integer>();
        fields.put("parkingType", lot.parkingType);
        fields.put("canBeBooked", lot.canBeBooked);
        fields.put("canBeBaged", lot.canBeBaged);
        for (Map.Entry<String, JsonElement> condition : filter.entrySet()) {
            Integer value = fields.get(condition.getKey());
            JsonArray accepted = condition.getValue().getAsJsonArray();
            boolean found = false;
            for (JsonElement element : accepted) {
                found |= value != null && element.getAsInt() == value;
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** The lot as the app's ParkingInfo reads it; distance in metres, null when no point was sent. */
    static Map<String, Object> lotInfo(Store.Lot lot, Integer distance) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("parkId", lot.parkId);
        info.put("parkingName", lot.parkingName);
        info.put("parkingAddr", lot.parkingAddr);
        info.put("latitude", lot.latitude);
        info.put("longitude", lot.longitude);
        info.put("parkingType", lot.parkingType);
        info.put("sourceType", lot.sourceType);
        info.put("totalParkingSpaceNum", lot.totalParkingSpaceNum);
        info.put("leftParkingSpaceNum", lot.leftParkingSpaceNum);
        info.put("totalBookSpaceNum", lot.totalBookSpaceNum);
        info.put("leftBookSpaceNum", lot.leftBookSpaceNum);
        info.put("canBeBooked", lot.canBeBooked);
        info.put("canBeBaged", lot.canBeBaged);
        info.put("hasCoupon", lot.hasCoupon);
        info.put("isOnline", lot.isOnline);
        info.put("isOperating", lot.isOperating);
        info.put("isShort", isShort(lot));
        info.put("chargingRule", lot.chargingRule);
        info.put("distance", distance);
        return info;
    }

    /** Short of space: under a fifth of the spaces free. */
    static int isShort(Store.Lot lot) {
        return lot.leftParkingSpaceNum * 5 < lot.totalParkingSpaceNum ? 1 : 0;
    }


    private static int parseId(String id) throws MspError {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new MspError(MspError.BAD_REQUEST, "参数格式错误 " + id);
        }
    }

    private static double coordinate(Call call, String name) throws MspError {
        try {
            return Double.parseDouble(call.required(name));
        } catch (NumberFormatException e) {
            throw new MspError(MspError.BAD_REQUEST, "参数格式错误 " + name);
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Orders lot infos by one int field, ascending or descending. */
    static class LotOrder implements Comparator<Map<String, Object>> {
        final String field;
        final boolean descending;

        LotOrder(String field, boolean descending) {
            this.field = field;
            this.descending = descending;
        }

        @Override
        public int compare(Map<String, Object> a, Map<String, Object> b) {
            int result = Integer.compare((Integer) a.get(field), (Integer) b.get(field));
            return descending ? -result : result;
        }
    }
}
