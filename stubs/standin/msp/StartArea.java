// Stand-in for the app's backend (msp), which can't be had: what the splash and home screens ask at start.
package standin.msp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StartArea implements Area {

    @Override
    public String[] methods() {
        return new String[]{"registerMobileDevice", "getAdvertisingList", "checkVersion",
                "getCustomerServiceInfo", "hasRegisteredBerth"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        if ("registerMobileDevice".equals(method)) {
            // the device is accepted; nothing the server answers depends on it
            call.required("deviceId");
            return null;
        } else if ("getAdvertisingList".equals(method)) {
            // The city's own adverts and the nationwide ones (city "").
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.Advert advert : store.adverts) {
                if (advert.city.isEmpty() || advert.city.equals(call.str("city"))) {
                    Map<String, Object> info = new LinkedHashMap<String, Object>();
                    info.put("picUrl", call.url(advert.picUrl));
                    list.add(info);
                }
            }
            return Store.dataList(list, false);
        } else if ("checkVersion".equals(method)) {
            // The released version when it is newer than the client's, else no data.
            Store.Version version = store.version;
            if (version == null || compareVersions(version.versionName, call.required("versionName")) <= 0) {
                return null;
            }
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("versionCode", version.versionCode);
            info.put("versionName", version.versionName);
            info.put("downloadUrl", call.url(version.downloadUrl));
            info.put("apkMd5", version.apkMd5);
            info.put("updateLog", version.updateLog);
            info.put("isForce", version.isForce);
            return info;
        } else if ("getCustomerServiceInfo".equals(method)) {
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("phone", store.servicePhone == null ? "" : store.servicePhone);
            return info;
        } else {
            // hasRegisteredBerth: the user's open record registered at a berth, else whether the
            // balance covers the amount a registration needs.
            Store.User user = call.user();
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("registerStatus", 0);
            for (Store.Record record : store.records) {
                if (record.userId == user.userId && record.parkEndTime == null
                        && record.berthNo != null && !record.berthNo.isEmpty()) {
                    info.put("registerStatus", 1);
                    info.put("uniqueId", record.uniqueId);
                    info.put("parkId", record.parkId);
                }
            }
            info.put("isAffordable", user.balance >= store.presetAmount ? 1 : 0);
            info.put("presetAmount", store.presetAmount);
            return info;
        }
    }

    /** Compares dotted version names number by number ("1.0.10" is after "1.0.9"). */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int na = i < pa.length ? parse(pa[i]) : 0;
            int nb = i < pb.length ? parse(pb[i]) : 0;
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
