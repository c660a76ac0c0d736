// Stand-in for the app's backend (msp), which can't be had: the web pages (rules notes, a shared lot), GET, answered as HTML.
package standin.msp;

import java.util.HashMap;
import java.util.Map;

class PageArea implements Area {

    @Override
    public String[] methods() {
        return new String[]{"viewNotes", "shareParkingLot"};
    }

    /** Returns the page's HTML. */
    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        if ("viewNotes".equals(method)) {
            // The app signs sr, ts and its token but leaves the token out of the link: the sign
            // must match one of the sessions.
            if (!signedBySession(call)) {
                throw new MspError(MspError.TOKEN_INVALID, "登录已失效, 请重新登录");
            }
            int noteType = call.integer("noteType", 0);
            for (Store.Note note : store.notes) {
                if (note.noteType == noteType) {
                    Store.Lot lot = store.lot(call.integer("parkId", 0));
                    return page(note.title, (lot == null ? "" : "<h3>" + escape(lot.parkingName) + "</h3>")
                            + "<p>" + escape(note.body) + "</p>");
                }
            }
            throw new MspError(MspError.BAD_REQUEST, "没有该说明");
        }
        // shareParkingLot: parkId, sr and ts are all signed.
        MspServer.checkSign(call.params);
        Store.Lot lot = store.lot(call.integer("parkId", 0));
        if (lot == null) {
            throw new MspError(MspError.BAD_REQUEST, "停车场不存在");
        }
        return page(lot.parkingName, "<p>" + escape(lot.parkingAddr) + "</p><p>共" + lot.totalParkingSpaceNum
                + "个车位, 空" + lot.leftParkingSpaceNum + "个</p><p>" + escape(lot.chargingRule) + "</p>");
    }

    private static boolean signedBySession(Call call) {
        for (String token : call.store.tokens.keySet()) {
            Map<String, String> signed = new HashMap<String, String>();
            signed.put("sr", call.str("sr"));
            signed.put("ts", call.str("ts"));
            signed.put("token", token);
            signed.put("sign", call.str("sign"));
            try {
                MspServer.checkSign(signed);
                return true;
            } catch (MspError e) {
                // signed with another session's token, or not at all
            }
        }
        return false;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h2>"
                + escape(title) + "</h2>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
