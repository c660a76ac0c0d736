/*
 * Builds a signed share link for either the whole app or one parking lot from the fragment
 * arguments, then offers it in a bottom panel of QQ, Wechat and WechatMoments buttons. onCreate
 * reads the arguments and calls createShareParams, which gets the URL from createShareAppUrl or
 * createShareParkUrl and copies a bundled icon to disk. The resulting mShareParams is shared state
 * read by all three share methods. Each share method records the chosen platform in mShareWay and
 * hands the params to JShareInterface with one common listener. That listener turns success, error
 * or cancel into a text that the handler shows as a toast before closing the dialog.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.cloud.api.GlobalVariables;
import com.cloud.api.sign.SignTool;
import com.hikvision.common.logging.Log4J;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.config.ApplicationConf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ShareDialog extends AppCompatDialogFragment {

    private static final Logger log = Logger.getLogger(ShareDialog.class);

    /**
     * Stays null when the share type is unknown or signing fails; each of the three share methods
     * checks it before sharing.
     */
    private ShareParams mShareParams;

    private TranslateAnimation mShowAnimation;

    /**
     * Platform name of the latest share attempt, set just before the share call so onError can
     * tell which app to name in its message.
     */
    String mShareWay;

    /**
     * The style is set in the constructor so it is in place before the framework builds the dialog
     * window.
     */
    public ShareDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化分享参数
        final Bundle arguments = getArguments();
        // Values are read with raw casts, so an argument stored under one of these keys with
        // another type throws ClassCastException. Only share_type is required; park_id and
        // park_name are read only for type 1.
        Integer shareType = (Integer) arguments.get("share_type");
        Integer parkId = (Integer) arguments.get("park_id");
        String parkName = (String) arguments.get("park_name");
        if (shareType == null) {
            throw new IllegalArgumentException("share type is empty");
        }
        createShareParams(shareType, parkId, parkName);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Type 2 shares the app, titled with the app name; type 1 shares one parking lot, titled with
     * parkName. Any other type leaves url null, so the method logs and returns with mShareParams
     * still null, as it also does when signing fails.
     */
    private void createShareParams(Integer shareType, Integer parkId, String parkName) {
        String title = null;
        String content = null;
        String url = null;
        if (shareType.intValue() == 2) {
            title = getString(com.cloud.api.R.string.app_name);
            content = getString(R.string.parking_good_helper);
            //分享地址
            url = createShareAppUrl();
        } else if (shareType.intValue() == 1) {
            title = parkName;
            content = getString(R.string.parking_info_share);
            url = createShareParkUrl(parkId);
        }
        if (TextUtils.isEmpty(url)) {
            log.error("Share url create fail");
            return;
        }
        mShareParams = new ShareParams();
        mShareParams.setTitle(title);
        mShareParams.setText(content);
        mShareParams.setShareType(3);
        mShareParams.setUrl(url);
        //分享图标
        File iconStoragePath = new File(ApplicationConf.PUSH_ICON_STORAGE_PATH);
        // If the icon directory cannot be created, the method returns after mShareParams is
        // already built, so sharing still works but without an image path.
        if (!iconStoragePath.exists()) {
            boolean mkDirFlag = iconStoragePath.mkdirs();
            if (!mkDirFlag) {
                log.error("Push icon storage path mkdirs fail");
                return;
            }
        }
        //copy icon file to local disk
        File iconFile = new File(ApplicationConf.PUSH_ICON_STORAGE_PATH + "push_icon.png");
        if (!iconFile.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = getContext().getAssets().open("push_icon.png");
                out = new FileOutputStream(iconFile);
                int read;
                // Copies the asset in 4096-byte chunks; read returns -1 at end of stream, and only
                // the bytes actually read are written.
                byte[] buff = new byte[4096];
                while ((read = in.read(buff)) != -1) {
                    out.write(buff, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Set even when the copy above threw, because the exception is only printed.
        mShareParams.setImagePath(iconFile.getAbsolutePath());
    }

    /**
     * Signs a random number and a millisecond timestamp, then sends the same values plus the
     * signature as the query. With server domain D the result is D +
     * "v1/mobile/shareApp?sr=<sr>&ts=<ts>&sign=<sign>". The path is appended straight after D with
     * no separator. Returns null if signing throws or yields an empty signature.
     */
    private String createShareAppUrl() {
        String serverDomain = GlobalVariables.getInstance(getContext()).getMspUrl();
        StringBuilder result = new StringBuilder(serverDomain);
        String url = null;
        Map<String, String> queryArgs = new HashMap<>();
        // 生成随机数
        String securityRandom = String.valueOf(SignTool.getSecurityRandom());
        // 生成时间戳
        String timestamp = String.valueOf(System.currentTimeMillis());
        // 增加sr,ts
        queryArgs.put("sr", securityRandom);
        queryArgs.put("ts", timestamp);
        String sign = null;
        try {
            sign = SignTool.createSign(queryArgs);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            log.fatal(Log4J.getErrorInfoFromException(e));
        }
        if (TextUtils.isEmpty(sign)) {
            log.warn("sign failed");
            return url;
        }
        result.append("v1/mobile/shareApp").append("?")
                .append("sr").append("=").append(securityRandom).append("&")
                .append("ts").append("=").append(timestamp).append("&").append("sign").append("=")
                .append(sign);
        url = result.toString();
        return url;
    }

    /**
     * Same scheme as createShareAppUrl, but parkId is both signed and sent, giving D +
     * "v1/mobile/shareParkingLot?parkId=<id>&sr=<sr>&ts=<ts>&sign=<sign>". For park 12 the query
     * starts with parkId=12. The keys in the query must match the keys in the signed map; a key
     * that is sent but not signed, or signed but not sent, breaks that pairing.
     */
    private String createShareParkUrl(Integer parkId) {
        String serverDomain = GlobalVariables.getInstance(getContext()).getMspUrl();
        StringBuilder result = new StringBuilder(serverDomain);
        String url = null;
        Map<String, String> queryArgs = new HashMap<>();
        // 生成随机数
        String securityRandom = String.valueOf(SignTool.getSecurityRandom());
        // 生成时间戳
        String timestamp = String.valueOf(System.currentTimeMillis());

        queryArgs.put("parkId", parkId.toString());
        // 增加sr,ts
        queryArgs.put("sr", securityRandom);
        queryArgs.put("ts", timestamp);
        String sign = null;
        try {
            sign = SignTool.createSign(queryArgs);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            log.fatal(Log4J.getErrorInfoFromException(e));
        }
        if (TextUtils.isEmpty(sign)) {
            log.warn("sign failed");
            return url;
        }
        result.append("v1/mobile/shareParkingLot").append("?").append("parkId=").append(parkId).append("&")
                .append("sr").append("=").append(securityRandom).append("&")
                .append("ts").append("=").append(timestamp).append("&").append("sign").append("=")
                .append(sign);
        url = result.toString();
        return url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Wires each platform label to its share method and the cancel button to dismiss, then
        // slides the share panel into view.
        View rootView = inflater.inflate(R.layout.dialog_fragment_share, container, false);
        TextView wechatMoments = (TextView) rootView.findViewById(R.id.wechat_moments_tv);
        wechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatMoments();
            }
        });
        TextView wechatFriend = (TextView) rootView.findViewById(R.id.wechat_tv);
        wechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatFriend();
            }
        });
        TextView qQ = (TextView) rootView.findViewById(R.id.qq_tv);
        qQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQFriend();
            }
        });

        Button cancel = (Button) rootView.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The animation must exist before startAnimation is called, so it is rebuilt on every view
        // creation.
        initViewAnimation();
        LinearLayout shareLayout = (LinearLayout) rootView.findViewById(R.id.share_layout);
        shareLayout.startAnimation(mShowAnimation);
        shareLayout.setVisibility(View.VISIBLE);

        return rootView;
    }

    /**
     * Moves the panel from one full height of itself below its place (Y offset 1.0 relative to
     * self) up to offset 0 over 500 ms, so it appears to rise from the bottom.
     */
    private void initViewAnimation() {
        mShowAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
        );
        mShowAnimation.setDuration(500);
    }


    final void shareToQQFriend() {
        // Without params there is nothing to share, so the tap is only logged; the other two share
        // methods follow the same rule.
        if (mShareParams == null) {
            log.error("Share params create fail");
            return;
        }
        mShareWay = QQ.Name;
        JShareInterface.share(QQ.Name, mShareParams, mPlatActionListener);
    }

    final void shareToWechatFriend() {
        if (mShareParams == null) {
            log.error("Share params create fail");
            return;
        }
        mShareWay = Wechat.Name;
        JShareInterface.share(Wechat.Name, mShareParams, mPlatActionListener);
    }

    final void shareToWechatMoments() {
        if (mShareParams == null) {
            log.error("Share params create fail");
            return;
        }
        mShareWay = WechatMoments.Name;
        JShareInterface.share(WechatMoments.Name, mShareParams, mPlatActionListener);
    }

    /**
     * Listener results pass through this handler, so the toast and the dismiss run on the looper
     * of the thread that created the fragment. dismissAllowingStateLoss avoids the exception that
     * a plain dismiss throws once the host's state has been saved.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String desc = (String) msg.obj;
            Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        }
    };


    /**
     * Each callback first checks isAdded, because getString needs an attached fragment; a result
     * that arrives after detachment is dropped without a toast.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (isAdded()) {
                Message msg = handler.obtainMessage();
                msg.obj = getString(R.string.share_success);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            if (isAdded()) {
                Message msg = handler.obtainMessage();
                String shareErrorMsg = "";
                // Code 40009 selects the not-installed message naming the app from mShareWay; if
                // mShareWay matches none of the three names, the message stays empty.
                if (errorCode == 40009) {
                    //如果QQ/微信没安装
                    if (TextUtils.equals(mShareWay, QQ.Name)) {
                        shareErrorMsg = getString(R.string.app_not_installed_format,
                                getString(R.string.qq));
                    } else if (TextUtils.equals(mShareWay, Wechat.Name)
                            || TextUtils.equals(mShareWay, WechatMoments.Name)) {
                        shareErrorMsg = getString(R.string.app_not_installed_format,
                                getString(R.string.wxchat));
                    }
                } else {
                    // Other errors use the error's own message when it is non-empty and otherwise
                    // a string showing errorCode, and either one is then wrapped in the
                    // share-failure format.
                    String msgFromServer = error.getMessage();
                    if (TextUtils.isEmpty(msgFromServer)) {
                        shareErrorMsg = getString(R.string.error_code, errorCode);
                    } else {
                        shareErrorMsg = msgFromServer;
                    }
                    shareErrorMsg = getString(R.string.share_fail_with_reason, shareErrorMsg);
                }
                msg.obj = shareErrorMsg;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (isAdded()) {
                Message msg = handler.obtainMessage();
                msg.obj = getString(R.string.share_cancel);
                handler.sendMessage(msg);
            }
        }

    };



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only defers to the superclass; nothing else is notified of the dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
