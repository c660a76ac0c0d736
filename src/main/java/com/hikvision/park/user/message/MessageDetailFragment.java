/*
 * Shows one stored message's title and text, and marks the message read in the local database when
 * the fragment is created or given a new message. The message and a notification flag come from
 * the arguments the hosting activity builds; showMessage lets the activity swap in another message
 * later. On back press, a fragment opened from a notification first launches the home screen or
 * the app's launch entry. It then returns false so the host's normal back handling still runs.
 */
package com.hikvision.park.user.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.StringCaseConverter;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BackHandledFragment;
import com.hikvision.park.common.third.greendao.DaoManager;
import com.hikvision.park.common.third.greendao.entity.Message;
import com.hikvision.park.home.HomeActivity;

public class MessageDetailFragment extends BackHandledFragment {

    private Message message;
    private TextView contentView;
    private boolean notificationFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        message = (Message) args.getSerializable("message");
        notificationFlag = args.getBoolean("notification_flag", false);
        markAsRead();
    }

    private void markAsRead() {
        // A state of null or 0 counts as unread. The state is set to 1 and written with
        // insertOrReplace, so a message not yet in the database is inserted. Already-read messages
        // cause no write.
        if (message.getMsgState() == null || message.getMsgState().intValue() == 0) {
            message.setMsgState(1);
            DaoManager manager = DaoManager.getInstance(getActivity());
            manager.getDaoSession().getMessageDao().insertOrReplace(message);
            manager.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_message_detail, container, false);
        contentView = (TextView) ret.findViewById(R.id.message_content_tv);

        // Content goes through toDBC before display; showMessage does the same, so both paths
        // render text alike.
        contentView.setText(StringCaseConverter.toDBC(message.getContent()));

        return ret;
    }

    @Override
    public void onResume() {
        setToolBarTitle(message.getTitle());
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // 如果从要消息通知处打开,按返回时要回到home界面
        if (notificationFlag) {
            // While the app is running, the home activity is started in a new task. Otherwise the
            // package's launch intent is used with the reset-task flag.
            if (AppUtils.isAppRunning(getActivity())) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            } else {
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                getActivity().startActivity(intent);
            }
        }
        // Always false, so a host that asks this fragment still pops its back stack or finishes.
        return false;
    }

    public void showMessage(Message message) {
        if (isAdded() && message != null) {
            this.message = message;
            markAsRead();
            // The toolbar title is set here as well, since onResume does not run again when an
            // already-visible fragment gets a new message.
            setToolBarTitle(message.getTitle());
            contentView.setText(StringCaseConverter.toDBC(message.getContent()));
        }
    }


}
