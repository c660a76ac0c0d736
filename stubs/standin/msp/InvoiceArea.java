// Stand-in for the app's backend (msp), which can't be had: electronic invoices (amount open, apply, records, detail, resend).
package standin.msp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class InvoiceArea implements Area {

    @Override
    public String[] methods() {
        return new String[]{"getUserInvoiceAmountInfo", "invoice", "getUserInvoiceList", "getInvoiceDetailInfo",
                "resendInvoice"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        Store.User user = call.user();
        if ("getUserInvoiceAmountInfo".equals(method)) {
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("maxInvoiceAmount", openAmount(store, user));
            return info;
        } else if ("invoice".equals(method)) {
            int titleType = call.integer("titleType", 0);
            int fee = call.integer("invoiceFee", 0);
            String email = call.required("email");
            if (titleType != 1 && titleType != 2) {
                throw new MspError(MspError.BAD_REQUEST, "抬头类型错误");
            }
            if (call.integer("invoiceType", 0) != 1) {
                throw new MspError(MspError.BAD_REQUEST, "仅支持电子发票");
            }
            if (titleType == 1 && call.str("taxpayerId").isEmpty()) {
                throw new MspError(MspError.BAD_REQUEST, "缺少参数 taxpayerId");
            }
            if (!email.contains("@")) {
                throw new MspError(MspError.BAD_REQUEST, "邮箱格式错误");
            }
            if (fee <= 0 || fee > openAmount(store, user)) {
                throw new MspError(MspError.BAD_REQUEST, "开票金额超出可开票金额");
            }
            Store.Invoice invoice = new Store.Invoice();
            invoice.recordId = store.invoices.isEmpty() ? 1 : store.invoices.get(store.invoices.size() - 1).recordId + 1;
            invoice.invoiceId = String.format("FP%08d", invoice.recordId);
            invoice.userId = user.userId;
            invoice.titleType = titleType;
            invoice.title = call.required("title");
            invoice.taxpayerId = call.str("taxpayerId");
            invoice.email = email;
            invoice.amount = fee;
            invoice.status = 1;
            invoice.requestTime = Store.now();
            store.invoices.add(invoice);
            return null;
        } else if ("getUserInvoiceList".equals(method)) {
            // Newest first; lastId is the recordId of the last invoice the client holds (0 for the first page).
            int lastId = call.integer("lastId", 0);
            int pageSize = call.integer("pageSize", 20);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = store.invoices.size() - 1; i >= 0; i--) {
                Store.Invoice invoice = store.invoices.get(i);
                if (invoice.userId == user.userId && (lastId == 0 || invoice.recordId < lastId)) {
                    list.add(info(invoice));
                }
            }
            return Store.dataList(list, pageSize);
        } else if ("getInvoiceDetailInfo".equals(method)) {
            return info(invoiceOf(store, user, call.required("invoiceId")));
        } else {
            // resendInvoice: only an issued invoice can be sent again.
            Store.Invoice invoice = invoiceOf(store, user, call.required("invoiceId"));
            String email = call.required("email");
            if (invoice.status != 2) {
                throw new MspError(MspError.BAD_REQUEST, "发票尚未开具");
            }
            if (!email.contains("@")) {
                throw new MspError(MspError.BAD_REQUEST, "邮箱格式错误");
            }
            invoice.resentTo = email;
            return null;
        }
    }

    /** Paid recharges not yet covered by an invoice (a failed invoice covers nothing). */
    private static int openAmount(Store store, Store.User user) {
        int open = 0;
        for (Store.Order order : store.orders) {
            if (order.userId == user.userId && "recharge".equals(order.type) && order.state == 1) {
                open += order.amount;
            }
        }
        for (Store.Invoice invoice : store.invoices) {
            if (invoice.userId == user.userId && invoice.status != 0) {
                open -= invoice.amount;
            }
        }
        return Math.max(open, 0);
    }

    private static Store.Invoice invoiceOf(Store store, Store.User user, String invoiceId) throws MspError {
        for (Store.Invoice invoice : store.invoices) {
            if (invoice.userId == user.userId && invoice.invoiceId.equals(invoiceId)) {
                return invoice;
            }
        }
        throw new MspError(MspError.BAD_REQUEST, "发票不存在");
    }

    /** The invoice as the app's InvoiceInfo reads it. */
    private static Map<String, Object> info(Store.Invoice invoice) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("recordId", invoice.recordId);
        info.put("invoiceId", invoice.invoiceId);
        info.put("invoiceAmount", invoice.amount);
        info.put("invoiceStatus", invoice.status);
        info.put("invoiceRequestTime", invoice.requestTime);
        info.put("invoiceCompleteTime", invoice.completeTime);
        info.put("invoiceContentType", 1);
        info.put("invoiceTiltle", invoice.title);
        info.put("invoiceTitleType", invoice.titleType);
        info.put("taxpayerId", invoice.taxpayerId);
        info.put("eMail", invoice.email);
        return info;
    }
}
