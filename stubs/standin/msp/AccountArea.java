// Stand-in for the app's backend (msp), which can't be had: SMS codes, register, login, passwords and phone.
package standin.msp;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class AccountArea implements Area {
    /** An SMS code is good for five minutes and for one use. */
    private static final long CODE_LIFETIME = 5 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();

    @Override
    public String[] methods() {
        return new String[]{"getVerificationCode", "register", "login", "submitVerificationCode",
                "resetPassword", "changePassword", "changePhone"};
    }

    @Override
    public Object handle(String method, Call call) throws MspError {
        Store store = call.store;
        if ("getVerificationCode".equals(method)) {
            String phone = call.required("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new MspError(MspError.BAD_REQUEST, "手机号格式错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            store.codes.put(phone, new Store.Code(code, System.currentTimeMillis()));
            System.out.println("SMS to " + phone + ": " + code);
            return null;
        } else if ("register".equals(method)) {
            String phone = call.required("phone");
            String password = call.required("password");
            if (store.userByPhone(phone) != null) {
                throw new MspError(MspError.PHONE_REGISTERED, "该手机号已注册");
            }
            useCode(store, phone, call.str("verificationCode"));
            Store.User user = new Store.User();
            user.userId = store.nextUserId();
            user.phone = phone;
            user.password = password;
            user.userName = phone;
            user.avatarUrl = "";
            user.birthday = "";
            user.isRenameAllowed = 1;
            store.users.add(user);
            return null;
        } else if ("login".equals(method)) {
            Store.User user = store.userByAccount(call.str("account"), call.str("password"));
            if (user == null) {
                throw new MspError(MspError.WRONG_ACCOUNT_OR_PASSWORD, "账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            store.tokens.put(token, user.userId);
            Map<String, Object> loginInfo = new LinkedHashMap<String, Object>();
            loginInfo.put("token", token);
            loginInfo.put("userInfo", store.userInfo(user, call));
            return loginInfo;
        } else if ("submitVerificationCode".equals(method)) {
            String phone = call.required("phone");
            if (store.userByPhone(phone) == null) {
                throw new MspError(MspError.PHONE_NOT_REGISTERED, "该手机号未注册");
            }
            useCode(store, phone, call.str("verificationCode"));
            store.verifiedPhones.add(phone);
            return null;
        } else if ("resetPassword".equals(method)) {
            String phone = call.required("phone");
            String password = call.required("password");
            Store.User user = store.userByPhone(phone);
            if (user == null || !store.verifiedPhones.remove(phone)) {
                throw new MspError(MspError.WRONG_CODE, "请先验证手机号");
            }
            user.password = password;
            return null;
        } else if ("changePassword".equals(method)) {
            Store.User user = call.user();
            if (!user.password.equalsIgnoreCase(call.str("oldPassword"))) {
                throw new MspError(MspError.WRONG_OLD_PASSWORD, "原密码错误");
            }
            user.password = call.required("newPassword");
            return null;
        } else {
            // changePhone
            Store.User user = call.user();
            String phone = call.required("phone");
            if (store.userByPhone(phone) != null) {
                throw new MspError(MspError.PHONE_REGISTERED, "该手机号已注册");
            }
            useCode(store, phone, call.str("verificationCode"));
            user.phone = phone;
            return null;
        }
    }

    /** Checks the SMS code last sent to the phone and uses it up. */
    private static void useCode(Store store, String phone, String code) throws MspError {
        Store.Code sent = store.codes.get(phone);
        if (sent == null || !sent.code.equals(code)
                || System.currentTimeMillis() - sent.sentAt > CODE_LIFETIME) {
            throw new MspError(MspError.WRONG_CODE, "验证码错误或已过期");
        }
        store.codes.remove(phone);
    }
}
