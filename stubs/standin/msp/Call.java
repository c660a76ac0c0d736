// Stand-in for the app's backend (msp), which can't be had: one request, its parameters and the caller's session.
package standin.msp;

import java.util.HashMap;
import java.util.Map;

class Call {
    final Store store;
    final Map<String, String> params;
    /** http://host:port/msp/ as the client reached it; relative URLs in the data resolve against it. */
    final String base;
    /** the file parts of a multipart request, by part name */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();

    Call(Store store, Map<String, String> params, String base) {
        this.store = store;
        this.params = params;
        this.base = base;
    }

    /** The parameter, "" when absent. */
    String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    String required(String name) throws MspError {
        String value = str(name);
        if (value.isEmpty()) {
            throw new MspError(MspError.BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }

    int integer(String name, int defaultValue) throws MspError {
        String value = str(name);
        if (value.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new MspError(MspError.BAD_REQUEST, "参数格式错误 " + name);
        }
    }

    /** The logged-in user of the token sent; an unknown token is the token-invalid error. */
    Store.User user() throws MspError {
        Long userId = store.tokens.get(str("token"));
        Store.User user = userId == null ? null : store.userById(userId);
        if (user == null) {
            throw new MspError(MspError.TOKEN_INVALID, "登录已失效, 请重新登录");
        }
        return user;
    }

    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return base + path;
    }
}
