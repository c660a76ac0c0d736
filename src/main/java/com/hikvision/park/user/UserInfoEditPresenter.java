/*
 * Drives the user info edit screen. updateUserInfo compares name, birthday and gender with the
 * cached UserInfo, checks a new name and sends the change, and ChangeUserInfoCallback updates the
 * cache on success. changeAvatar builds a signed multipart upload whose result goes to
 * AvatarUploadSubscriber. When that subscriber reports an invalid token, reLoginAndUploadAvatar
 * logs in with the stored credentials, and ReLoginSubscriber saves the token and calls
 * changeAvatar again. Each request is registered through addSubscription.
 */
package com.hikvision.park.user;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.GlobalVariables;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.sign.SignTool;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.park.common.base.BasePresenter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.log4j.Logger;

public class UserInfoEditPresenter
        extends BasePresenter<UserInfoEditContract.UserInfoEditView> {

    /**
     * Package-visible so the subscriber classes in this package can log through the presenter's
     * logger.
     */
    static final Logger logger = Logger.getLogger(UserInfoEditPresenter.class);

    public UserInfoEditPresenter(Context context) {
        super(context);
    }

    /**
     * 请求修改用户信息。
     * @param userName 用户名
     * @param birthday 生日
     * @param gender 性别
     */
    public void updateUserInfo(String userName, String birthday, Integer gender) {
        // The cached user is read on every call. Without one, nothing is sent and the view gets no
        // message.
        UserInfo userInfo = GlobalVariables.getInstance(getContext()).getUserInfo();
        if (userInfo == null){
            logger.warn("user info is miss");
            return;
        }
        // 是否有信息被修改
        boolean isChanged = false;
        // 判断用户名是否被修改过
        if (!TextUtils.equals(userInfo.getUserName(), userName)) {
            //校验名字长度与规则
            if (userName.length() < 3) {
                // A new name must be non-null here, since length() is called on it; for example
                // "ab" is rejected as too short.
                getView().showNameTooShort();
                return;
            }
            // matches() with [0-9]* accepts only strings made entirely of digits, so "12345" is
            // refused while "a12" passes. An empty string would also match, but it has already
            // failed the length check.
            Pattern p = Pattern.compile("[0-9]*");
            Matcher m = p.matcher(userName);
            if (m.matches()) {
                //用户名字不能全为数字
                getView().showNameNumericNotAllowed();
                return;
            }
            // Once the name has changed, birthday and gender are not compared, yet the request
            // still carries all three values.
            isChanged = true;
        } else {
            //用户名字没有修改, 判断性别或生日是否被修改过
            if(!TextUtils.equals(userInfo.getBirthday(), birthday) ||
                    (userInfo.getGender() == null && gender != null) ||
                    (userInfo.getGender() != null &&
                            (gender != null && !gender.equals(userInfo.getGender())))){
                // Gender counts as changed only when it goes from null to a value or from one
                // value to a different value; a null new gender never marks a change. For example,
                // cached 1 and new null leave isChanged false unless the birthday differs.
                isChanged = true;
            }
        }

        // Only a detected change reaches the server; otherwise the page is just closed.
        if (isChanged) {
            // The request sends an empty string in place of a null or empty birthday, but
            // ChangeUserInfoCallback receives the raw value, so the cached birthday can become
            // null.
            getView().showLoading();
            //防止生日传null
            addSubscription(mApi.changeUserInfo(userName, TextUtils.isEmpty(birthday) ? "" : birthday, gender)
                    .subscribe(newSubscriber(
                            new ChangeUserInfoCallback(this,
                                    userInfo, birthday, gender, userName),
                            getView(), false)));
        } else{
            // 没有修改任何信息
            getView().closePage();
        }
    }

    /**
     * 更换头像。
     * @param avatarFile 头像图片文件
     */
    public void changeAvatar(File avatarFile) {
        // Each precondition failure returns with only a log line and no view message: the file
        // must exist and a token must be present.
        if (!avatarFile.exists()) {
            logger.warn("avatar not exist!");
            return;
        }
        // The token is read at call time, so a retry after re-login picks up the token that
        // ReLoginSubscriber just saved.
        String token = GlobalVariables.getInstance(getContext()).getToken();
        if (TextUtils.isEmpty(token)) {
            logger.warn("token is empty");
            return;
        }
        // The signature covers only sr, ts and token, not the image, and the same three strings
        // are also sent as separate form parts.
        Map<String, String> params = new HashMap<>();
        String sr = String.valueOf(SignTool.getSecurityRandom());
        String ts = String.valueOf(System.currentTimeMillis());
        params.put("sr", sr);
        params.put("ts", ts);
        params.put("token", token);
        // sign stays null if SignTool throws, and the empty check below then stops the upload.
        String sign = null;
        try {
            sign = SignTool.createSign(params);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
        }
        if (TextUtils.isEmpty(sign)) {
            logger.warn("sign failed");
            return;
        }

        // Each text value gets its own multipart/form-data body, so it travels as a plain form
        // field beside the file.
        RequestBody tokenRB = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody tsRB = RequestBody.create(MediaType.parse("multipart/form-data"), ts);
        RequestBody srRB = RequestBody.create(MediaType.parse("multipart/form-data"), sr);
        RequestBody signRB = RequestBody.create(MediaType.parse("multipart/form-data"), sign);

        // The file is labelled image/jpeg whatever its real format and is sent under the form name
        // "avatar" with its own file name.
        RequestBody fileRB = RequestBody
                .create(MediaType.parse("image/jpeg"), avatarFile);
        MultipartBody.Part part = MultipartBody
                .Part.createFormData("avatar", avatarFile.getName(), fileRB);

        // This showLoading is matched by hideLoading in AvatarUploadSubscriber's onCompleted or
        // onError.
        getView().showLoading();
        addSubscription(mApi.changeAvatar(tokenRB, tsRB, srRB, signRB, part)
                .subscribe(new AvatarUploadSubscriber(this, avatarFile)));
    }

    /**
     * 重新登录.
     * @param avatarFile 头像图片
     */
    final void reLoginAndUploadAvatar(final File avatarFile) {
        // Assumes cached user info is present; the stored phone and password are sent again to log
        // in.
        UserInfo userInfo = GlobalVariables.getInstance(getContext()).getUserInfo();
        String phone = userInfo.getPhone();
        String password = userInfo.getPassword();
        // A missing located city is sent as an empty string rather than null.
        String cityCode = GlobalVariables.getInstance(getContext()).getLocateCity();
        if (cityCode == null) {
            cityCode = "";
        }
        // The device id and a "brand model" string, joined by a space, go with the login, and
        // ReLoginSubscriber receives the result and restarts changeAvatar.
        addSubscription(mApi.login(phone, password, cityCode, 1,
                2, DeviceUtils.getDeviceId(getContext()),
                DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel())
                .subscribe(new ReLoginSubscriber(this, avatarFile)));
    }

}
