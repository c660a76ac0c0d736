// Stand-in for the app's backend (msp), which can't be had: feedback, the user's feedback records and their replies.
package standin.msp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class FeedbackArea implements Area {
    private static final int MAX_PAGE_SIZE = 20;

    @Override
    public String[] methods() {
        return new String[]{"feedback", "getFeedbackRecordList", "getFeedBackRecordDetailInfo"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        if ("feedback".equals(method)) {
            // A logged-in user's feedback is kept under the token's user, other feedback under 0.
            Store.Feedback feedback = new Store.Feedback();
            feedback.userId = call.str("token").isEmpty() ? 0 : call.user().userId;
            feedback.feedback = call.required("content");
            feedback.createTime = new SimpleDateFormat(Store.TIME, Locale.CHINA).format(new Date());
            synchronized (store.feedbacks) {
                long max = 0;
                for (Store.Feedback old : store.feedbacks) {
                    max = Math.max(max, old.recordId);
                }
                feedback.recordId = max + 1;
                store.feedbacks.add(feedback);
            }
            return null;
        } else if ("getFeedbackRecordList".equals(method)) {
            // Newest first; lastId 0 is the first page, else the records older than record lastId.
            long userId = call.user().userId;
            long lastId = call.integer("lastId", 0);
            int pageSize = Math.min(Math.max(call.integer("pageSize", MAX_PAGE_SIZE), 1), MAX_PAGE_SIZE);
            List<Map<String, Object>> older = new ArrayList<Map<String, Object>>();
            synchronized (store.feedbacks) {
                for (int i = store.feedbacks.size() - 1; i >= 0; i--) {
                    Store.Feedback feedback = store.feedbacks.get(i);
                    if (feedback.userId == userId && (lastId == 0 || feedback.recordId < lastId)) {
                        older.add(info(feedback));
                    }
                }
            }
            return Store.dataList(older, pageSize);
        } else {
            // getFeedBackRecordDetailInfo: one of the user's own records, with its reply if any.
            long userId = call.user().userId;
            long recordId = call.integer("recordId", 0);
            synchronized (store.feedbacks) {
                for (Store.Feedback feedback : store.feedbacks) {
                    if (feedback.recordId == recordId && feedback.userId == userId) {
                        return info(feedback);
                    }
                }
            }
            throw new MspError(MspError.BAD_REQUEST, "反馈记录不存在");
        }
    }

    private static Map<String, Object> info(Store.Feedback feedback) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("recordId", feedback.recordId);
        info.put("feedback", feedback.feedback);
        info.put("reply", feedback.reply);
        info.put("createTime", feedback.createTime);
        return info;
    }
}
