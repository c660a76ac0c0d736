// Stand-in for the app's backend (msp), which can't be had: registering at a berth, the parking bills, paying and complaining about them.
package standin.msp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ParkBillArea implements Area {

    @Override
    public String[] methods() {
        return new String[]{"registerBerth", "getParkRecordList", "getParkRecordDetailInfo", "createBillPayOrder",
                "getBillComplainInfo", "submitBillComplain"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        Store.User user = call.user();
        synchronized (store) {
            if ("registerBerth".equals(method)) {
                return registerBerth(call, user);
            } else if ("getParkRecordList".equals(method)) {
                // Newest first; a page starts after the record whose id the app last holds.
                boolean finished = call.integer("type", 1) == 2;
                int lastId = call.integer("lastId", 0);
                int pageSize = call.integer("pageSize", 20);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (int i = store.records.size() - 1; i >= 0; i--) {
                    Store.Record record = store.records.get(i);
                    if (record.userId == user.userId && (lastId <= 0 || record.recordId < lastId)
                            && isFinished(store, record) == finished) {
                        list.add(recordInfo(call, record));
                    }
                }
                return Store.dataList(list, pageSize);
            } else if ("getParkRecordDetailInfo".equals(method)) {
                return recordInfo(call, record(call, user));
            } else if ("createBillPayOrder".equals(method)) {
                return payBill(call, user, record(call, user));
            } else if ("getBillComplainInfo".equals(method)) {
                Store.Record record = record(call, user);
                int state = complainState(store, record);
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("complainState", state);
                info.put("isComplaining", state == 1 ? 1 : 0);
                info.put("complainContent", record.complainContent);
                info.put("parkEndTime", record.complainTime);
                return info;
            } else {
                // submitBillComplain
                submitComplain(call, record(call, user));
                return null;
            }
        }
    }

    /**
     * resultType 0 registers the car: 1 when another plate stands at the berth (plate conflict), 2 when
     * the plate is parked at a berth already (plate reuse), else a record starts now (0). resultType 1
     * or 2 is the user confirming that outcome: it waits for manual verification.
     */
    private static Map<String, Object> registerBerth(Call call, Store.User user) throws MspError {
        Store store = call.store;
        String berthNo = call.required("berthNo");
        String plateNo = call.required("plateNo");
        int plateColor = call.integer("plateColor", 0);
        int resultType = call.integer("resultType", 0);
        Store.Berth berth = null;
        for (Store.Berth b : store.berths) {
            if (b.berthNo.equals(berthNo)) {
                berth = b;
            }
        }
        if (berth == null) {
            throw new MspError(MspError.BAD_REQUEST, "泊位号不存在");
        }
        if (store.plate(user, plateNo, plateColor) == null) {
            throw new MspError(MspError.BAD_REQUEST, "车牌未绑定");
        }
        int result = resultType;
        if (resultType == 0) {
            if (user.balance < store.presetAmount) {
                throw new MspError(MspError.BAD_REQUEST, "余额不足预存金额");
            }
            for (Store.Record record : store.records) {
                if (record.parkEndTime == null && berthNo.equals(record.berthNo) && !plateNo.equals(record.plateNo)) {
                    result = 1;
                } else if (record.parkEndTime == null && plateNo.equals(record.plateNo) && result == 0) {
                    result = 2;
                }
            }
            if (result == 0) {
                Store.Record record = new Store.Record();
                for (Store.Record r : store.records) {
                    record.recordId = Math.max(record.recordId, r.recordId);
                }
                record.recordId++;
                Date now = new Date();
                record.uniqueId = "R" + new SimpleDateFormat("yyyyMMddHHmm").format(now) + String.format("%03d", record.recordId);
                record.userId = user.userId;
                record.parkId = berth.parkId;
                record.berthNo = berthNo;
                record.plateNo = plateNo;
                record.plateColor = plateColor;
                record.parkStartTime = new SimpleDateFormat(Store.TIME).format(now);
                store.records.add(record);
            }
        } else {
            Store.BerthClaim claim = new Store.BerthClaim();
            claim.userId = user.userId;
            claim.berthNo = berthNo;
            claim.plateNo = plateNo;
            claim.plateColor = plateColor;
            claim.resultType = resultType;
            store.berthClaims.add(claim);
        }
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("result", result);
        return info;
    }

    /** The user's record of the uniqueId sent. */
    private static Store.Record record(Call call, Store.User user) throws MspError {
        String uniqueId = call.required("uniqueId");
        for (Store.Record record : call.store.records) {
            if (record.userId == user.userId && record.uniqueId.equals(uniqueId)) {
                return record;
            }
        }
        throw new MspError(MspError.BAD_REQUEST, "账单不存在");
    }

    /**
     * While the car is parked the fee grows with the time: the lot's first hour, then each hour begun,
     * up to its cap; what was paid is taken off. A record that has ended keeps its amounts.
     */
    private static void updateFee(Store store, Store.Record record) {
        if (record.parkEndTime != null) {
            return;
        }
        for (Store.ParkRate rate : store.parkRates) {
            if (rate.parkId == record.parkId) {
                long minutes = minutes(record);
                int fee = minutes <= 0 ? 0 : rate.firstHour + (int) ((minutes - 1) / 60) * rate.perHour;
                record.shouldPayTotal = rate.cap > 0 ? Math.min(fee, rate.cap) : fee;
                int paid = 0;
                for (Store.Pay pay : record.pays) {
                    paid += pay.payMoney;
                }
                record.shouldPayLeft = Math.max(0, record.shouldPayTotal - paid);
            }
        }
    }

    private static long minutes(Store.Record record) {
        Date end = record.parkEndTime == null ? new Date() : parse(record.parkEndTime, Store.TIME);
        return (end.getTime() - parse(record.parkStartTime, Store.TIME).getTime()) / 60000;
    }

    /** Finished: the car has left and nothing is left to pay. */
    private static boolean isFinished(Store store, Store.Record record) {
        updateFee(store, record);
        return record.parkEndTime != null && record.shouldPayLeft == 0;
    }

    /** 1 may complain, 2 a complaint waits for handling, 3 may not (the bill is finished). */
    private static int complainState(Store store, Store.Record record) {
        return record.complainContent != null ? 2 : isFinished(store, record) ? 3 : 1;
    }

    private static Map<String, Object> recordInfo(Call call, Store.Record record) {
        Store store = call.store;
        boolean finished = isFinished(store, record);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("recordId", record.recordId);
        info.put("uniqueId", record.uniqueId);
        info.put("parkId", record.parkId);
        Store.Lot lot = store.lot(record.parkId);
        if (lot != null) {
            info.put("parkingName", lot.parkingName);
            info.put("parkingAddr", lot.parkingAddr);
            info.put("payRuleDes", lot.chargingRule);
        }
        info.put("berthNo", record.berthNo);
        info.put("plateNo", record.plateNo);
        info.put("plateColor", record.plateColor);
        info.put("parkStartTime", record.parkStartTime);
        info.put("parkEndTime", record.parkEndTime);
        info.put("parkPeriodTime", minutes(record) + "分钟");
        info.put("shouldPayTotal", record.shouldPayTotal);
        info.put("shouldPayLeft", record.shouldPayLeft);
        info.put("isFinished", finished ? 1 : 0);
        info.put("busiType", hasBag(store, record) ? 0 : 1);
        info.put("complainState", complainState(store, record));
        info.put("stopPicture", record.stopPicture == null || record.stopPicture.isEmpty() ? "" : call.url(record.stopPicture));
        info.put("payRecords", record.pays);
        return info;
    }

    /** Whether the plate has a bag still valid at the record's lot or the whole city (busiType 0, monthly card). */
    private static boolean hasBag(Store store, Store.Record record) {
        for (Store.Bag bag : store.bags) {
            if ((bag.parkId == record.parkId || bag.parkId == 0) && bag.plateNo.equals(record.plateNo)
                    && bag.plateColor == record.plateColor && bag.end(store) > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A payment order for the amount left: from the balance the bill is paid at once; an Alipay or
     * WeChat order waits unpaid for that app. Nothing left is settled from the balance without an order.
     */
    private static Map<String, Object> payBill(Call call, Store.User user, Store.Record record) throws MspError {
        updateFee(call.store, record);
        if (record.shouldPayLeft == 0 && call.integer("payType", 0) == PaymentArea.BALANCE) {
            return new LinkedHashMap<String, Object>();
        }
        Store.Pay pay = new Store.Pay();
        pay.payMoney = record.shouldPayLeft;
        Map<String, Object> order = PaymentArea.order(call, user, "bill", pay.payMoney, new BillPayment(record, pay));
        pay.tradeNo = (String) order.get("orderNo");
        return order;
    }

    /** A paid bill order: the payment is recorded on the bill and taken off what is left. */
    static class BillPayment implements Runnable {
        final Store.Record record;
        final Store.Pay pay;

        BillPayment(Store.Record record, Store.Pay pay) {
            this.record = record;
            this.pay = pay;
        }

        @Override
        public void run() {
            pay.payTime = new SimpleDateFormat(Store.TIME).format(new Date());
            record.pays.add(pay);
            record.shouldPayLeft = Math.max(0, record.shouldPayLeft - pay.payMoney);
        }
    }

    /** The leave time claimed must be after the entry and not after now; the reason up to 100 characters. */
    private static void submitComplain(Call call, Store.Record record) throws MspError {
        if (complainState(call.store, record) != 1) {
            throw new MspError(MspError.BAD_REQUEST, "该账单暂不能投诉");
        }
        Date leave = parse(call.required("complainTime"), "yyyyMMddHHmm");
        String content = call.str("content").trim();
        if (leave == null || content.isEmpty() || content.length() > 100) {
            throw new MspError(MspError.BAD_REQUEST, "投诉内容错误");
        }
        if (!leave.after(parse(record.parkStartTime, Store.TIME)) || leave.after(new Date())) {
            throw new MspError(MspError.BAD_REQUEST, "离场时间须晚于入场时间且不晚于当前时间");
        }
        record.complainTime = new SimpleDateFormat(Store.TIME).format(leave);
        record.complainContent = content;
    }

    private static Date parse(String text, String format) {
        try {
            return new SimpleDateFormat(format).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
