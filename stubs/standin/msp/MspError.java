// Stand-in for the app's backend (msp), which can't be had: an error reply (non-zero code and message).
package standin.msp;

class MspError extends Exception {
    static final int TOKEN_INVALID = 10001;
    static final int BAD_REQUEST = 10002;
    static final int WRONG_ACCOUNT_OR_PASSWORD = 10003;
    static final int WRONG_CODE = 10004;
    static final int PHONE_REGISTERED = 10005;
    static final int PHONE_NOT_REGISTERED = 10006;
    static final int WRONG_OLD_PASSWORD = 10007;
    static final int BALANCE_NOT_ENOUGH = 10008;

    final int code;

    MspError(int code, String message) {
        super(message);
        this.code = code;
    }
}
