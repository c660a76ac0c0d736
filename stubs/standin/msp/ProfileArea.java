// Stand-in for the app's backend (msp), which can't be had: the user's profile, avatar and plates.
package standin.msp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user with plates always has exactly one default plate: the first one bound, else the one set
 * as default last; deleting it makes the oldest remaining plate the default.
 */
class ProfileArea implements Area {

    @Override
    public String[] methods() {
        return new String[]{"changeUserInfo", "changeAvatar", "getAllPlateInfo", "bindLicensePlate",
                "changeLicensePlate", "deleteLicensePlate"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        Store.User user = call.user();
        if ("changeUserInfo".equals(method)) {
            String userName = call.required("userName");
            String birthday = call.str("birthday");
            if (!birthday.isEmpty() && !birthday.matches("\\d{8}")) {
                throw new MspError(MspError.BAD_REQUEST, "生日格式错误");
            }
            if (!userName.equals(user.userName)) {
                if (user.isRenameAllowed != 1) {
                    throw new MspError(MspError.BAD_REQUEST, "用户名只能修改一次");
                }
                user.userName = userName;
                user.isRenameAllowed = 0;
            }
            user.birthday = birthday;
            if (!call.str("gender").isEmpty()) {
                user.gender = call.integer("gender", 0);
            }
            return null;
        } else if ("changeAvatar".equals(method)) {
            byte[] image = call.files.get("avatar");
            if (image == null || image.length == 0) {
                throw new MspError(MspError.BAD_REQUEST, "缺少参数 avatar");
            }
            String path = "static/avatar/" + user.userId + "-" + System.currentTimeMillis() + ".jpg";
            store.images.put(path, image);
            user.avatarUrl = path;
            return null;
        } else if ("getAllPlateInfo".equals(method)) {
            // The default plate first: the app keeps the first plate listed as the user's plate.
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.Plate plate : store.plates) {
                if (plate.userId == user.userId) {
                    list.add(plate.isDefault == 1 ? 0 : list.size(), store.plateInfo(plate));
                }
            }
            return Store.dataList(list, false);
        } else if ("bindLicensePlate".equals(method)) {
            Store.Plate plate = new Store.Plate();
            plate.plateId = store.nextPlateId();
            plate.userId = user.userId;
            plate.plateNo = call.required("plateNo").toUpperCase();
            plate.plateColor = call.integer("plateColor", 1);
            boolean first = store.defaultPlate(user.userId) == null;
            store.plates.add(plate);
            if (first || call.integer("isDefault", 0) == 1) {
                makeDefault(store, plate);
            }
            return store.plateInfo(plate);
        } else if ("changeLicensePlate".equals(method)) {
            Store.Plate plate = ownPlate(store, user, call.integer("plateId", 0));
            plate.plateNo = call.required("plateNo").toUpperCase();
            plate.plateColor = call.integer("plateColor", plate.plateColor);
            if (call.integer("isDefault", 0) == 1) {
                makeDefault(store, plate);
            }
            return store.plateInfo(plate);
        } else {
            // deleteLicensePlate
            Store.Plate plate = ownPlate(store, user, call.integer("plateId", 0));
            store.plates.remove(plate);
            if (plate.isDefault == 1) {
                for (Store.Plate left : store.plates) {
                    if (left.userId == user.userId) {
                        makeDefault(store, left);
                        break;
                    }
                }
            }
            return null;
        }
    }

    private static Store.Plate ownPlate(Store store, Store.User user, int plateId) throws MspError {
        for (Store.Plate plate : store.plates) {
            if (plate.plateId == plateId && plate.userId == user.userId) {
                return plate;
            }
        }
        throw new MspError(MspError.BAD_REQUEST, "车牌不存在");
    }

    private static void makeDefault(Store store, Store.Plate chosen) {
        for (Store.Plate plate : store.plates) {
            if (plate.userId == chosen.userId) {
                plate.isDefault = plate == chosen ? 1 : 0;
            }
        }
    }
}
