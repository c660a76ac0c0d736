/*
 * Shows a new-version prompt built from the AppUpdateInfo passed in the arguments under
 * "update_info", and reports the user's choice through a ConfirmDialog.OnChooseResultListener.
 * onCreate reads the info, and onCreateView fills in the title and changelog and picks one of two
 * button sets from the force flag: a single update button for forced updates, or a
 * negative/positive pair otherwise. Before reporting true, both paths check that the system
 * download manager is enabled. If it is not, the dialog swaps to a tip and an enable button, and
 * that button's listener restores the original view. For forced updates, onDismiss reports false
 * whenever the dialog closes without the update having been accepted.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.common.resolver.DownloadManagerResolver;
import com.hikvision.park.beilun.R;

/**
 * @Description: 下载apk相关对话框<br>
 */
public class AppUpdateDialog extends AppCompatDialogFragment {

    /**
     * Value of getIsForce() that marks a forced update; any other value gives the optional
     * two-button layout.
     */
    private static final int FORCE_UPDATE = 1;

    AppUpdateInfo mUpdateInfo;
    TextView mTitleTV;
    TextView mContentTV;
    Button mDownloadManagerStateEnableBtn;
    Button mForceUpdateBtn;
    LinearLayout mSelectableBtnLayout;
    /**
     * Set only when a forced update is accepted, so onDismiss can tell acceptance apart from any
     * other way of closing.
     */
    boolean mIsUpdate;

    ConfirmDialog.OnChooseResultListener mOnChooseResultListener;

    public AppUpdateDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            mUpdateInfo = (AppUpdateInfo) argument.getSerializable("update_info");
        }
        // The dialog cannot render without update info, so a missing argument bundle or a missing
        // "update_info" entry fails here rather than as a null dereference in onCreateView.
        if (mUpdateInfo == null) {
            throw new RuntimeException("Update info is null!!!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_app_update, container, false);

        mTitleTV = (TextView) contentView.findViewById(R.id.title_tv);
        mTitleTV.setText(String.format(getString(R.string.found_new_version), mUpdateInfo.getVersionName()));
        mContentTV = (TextView) contentView.findViewById(R.id.content_tv);
        mContentTV.setText(mUpdateInfo.getUpdateLog());
        mDownloadManagerStateEnableBtn = (Button) contentView.findViewById(R.id.enable_download_manager_state_btn);
        mForceUpdateBtn = (Button) contentView.findViewById(R.id.force_update_btn);
        mSelectableBtnLayout = (LinearLayout) contentView.findViewById(R.id.selectable_btn_layout);
        Button negativeBtn = (Button) contentView.findViewById(R.id.negative_btn);
        Button positiveBtn = (Button) contentView.findViewById(R.id.positive_btn);

        // Exactly one of the two button groups is visible: the forced button when getIsForce() is
        // 1, the selectable layout for any other value.
        mForceUpdateBtn.setVisibility(mUpdateInfo.getIsForce() == FORCE_UPDATE ? View.VISIBLE : View.GONE);
        mSelectableBtnLayout.setVisibility(mUpdateInfo.getIsForce() == FORCE_UPDATE ? View.GONE : View.VISIBLE);

        // 判断升级方式，选择的是否为强制更新
        if (mUpdateInfo.getIsForce() == FORCE_UPDATE) {
            mForceUpdateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 监测设备的下载管理器是否打开，如果没打开，提示用户打开，否则直接下载
                    if (DownloadManagerResolver.isDownloadManagerEnable(getContext())) {
                        // Must be set before dismiss(), because dismiss leads to onDismiss, which
                        // would otherwise also report false for this accepted forced update.
                        mIsUpdate = true;
                        if (mOnChooseResultListener != null) {
                            mOnChooseResultListener.getChooseResult(true);
                        }
                        dismiss();
                    } else {
                        // Download manager disabled: the prompt is replaced by a tip, and the
                        // enable button takes the place of the forced button; no result is
                        // reported yet.
                        mTitleTV.setText(R.string.tip);
                        mContentTV.setText(R.string.download_manager_not_enable_tip);
                        mForceUpdateBtn.setVisibility(View.GONE);
                        mDownloadManagerStateEnableBtn.setVisibility(View.VISIBLE);
                        mDownloadManagerStateEnableBtn.setOnClickListener(mDownloadManagerStateEnableBtnClickListener);
                    }
                }
            });
        } else {
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChooseResultListener != null) {
                        mOnChooseResultListener.getChooseResult(false);
                    }
                    dismiss();
                }
            });
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DownloadManagerResolver.isDownloadManagerEnable(getContext())) {
                        if (mOnChooseResultListener != null) {
                            mOnChooseResultListener.getChooseResult(true);
                        }
                        dismiss();
                    } else {
                        mTitleTV.setText(R.string.tip);
                        mContentTV.setText(R.string.download_manager_not_enable_tip);
                        // Same swap as in the forced path, hiding the two-button layout instead;
                        // the user is asked to enable the download manager before any result is
                        // sent.
                        mSelectableBtnLayout.setVisibility(View.GONE);
                        mDownloadManagerStateEnableBtn.setVisibility(View.VISIBLE);
                        mDownloadManagerStateEnableBtn.setOnClickListener(mDownloadManagerStateEnableBtnClickListener);
                    }
                }
            });
        }

        return contentView;
    }

    View.OnClickListener mDownloadManagerStateEnableBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Undoes the tip swap from either click handler by restoring the version title, the
            // changelog and the button group that matches the force flag, so that pressing update
            // again rechecks the download manager.
            mTitleTV.setText(getString(R.string.found_new_version, mUpdateInfo.getVersionName()));
            mContentTV.setText(mUpdateInfo.getUpdateLog());
            mDownloadManagerStateEnableBtn.setVisibility(View.GONE);
            if (mUpdateInfo.getIsForce() == FORCE_UPDATE) {
                mForceUpdateBtn.setVisibility(View.VISIBLE);
            } else {
                mSelectableBtnLayout.setVisibility(View.VISIBLE);
            }
            // 开启下载管理器
            DownloadManagerResolver.enableDownloadManager(getContext());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 强制更新时，如果用户没有点 “升级” 就关闭对话框的话，认为取消此次升级，提交取消结果
        if (mUpdateInfo.getIsForce() == FORCE_UPDATE && !mIsUpdate && mOnChooseResultListener != null) {
            mOnChooseResultListener.getChooseResult(false);
        }
    }

    /**
     * Takes ConfirmDialog's listener type; the callback is optional, and every report is skipped
     * while it is null.
     */
    public void setChooseResultCallBack(ConfirmDialog.OnChooseResultListener onChooseResultListener) {
        mOnChooseResultListener = onChooseResultListener;
    }

    public interface OnChooseResultListener {
        void getChooseResult(boolean updateResult);
    }

}
