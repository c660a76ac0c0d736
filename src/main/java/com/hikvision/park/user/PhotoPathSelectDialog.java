/*
 * Full-window dialog offering the avatar source: take a photo, pick from the gallery, or cancel.
 * Its three buttons get listener objects that hold this dialog. A selection reaches the caller
 * through the OnPathSelectedListener set with setListener, and the activity passes in
 * PhotoPathSelectListener. When the dialog resumes, a bottom board slides up into view.
 */
package com.hikvision.park.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.hikvision.park.beilun.R;

public class PhotoPathSelectDialog extends AppCompatDialogFragment {

    private TranslateAnimation slideAnimation;

    private RelativeLayout boardLayout;

    /**
     * Package-private so the button listeners can reach it; it stays null if setListener is never
     * called.
     */
    OnPathSelectedListener listener;

    public interface OnPathSelectedListener {
        void onPathSelected(int requestCode);
    }

    public PhotoPathSelectDialog() {
        // The style is set in the constructor so it is in place before the dialog window is
        // created.
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.dialog_fragment_photo_path_select, container, false);

        boardLayout = (RelativeLayout) parentView.findViewById(R.id.float_board_layout);

        Button takePhotoBtn = (Button) parentView.findViewById(R.id.take_photo_btn);
        takePhotoBtn.setOnClickListener(new TakePhotoClickListener(this));

        Button galleryBtn = (Button) parentView.findViewById(R.id.gallery_btn);
        galleryBtn.setOnClickListener(new GalleryClickListener(this));

        Button cancelBtn = (Button) parentView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new CancelClickListener(this));

        initAnimation();

        return parentView;
    }

    @Override
    public void onResume() {
        // isShown is false until the board and its parents are visible. The slide plays on a
        // resume where the board is hidden and is not replayed on later resumes while it stays
        // visible.
        if (!boardLayout.isShown()) {
            boardLayout.startAnimation(slideAnimation);
            boardLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setListener(OnPathSelectedListener listener) {
        this.listener = listener;
    }

    private void initAnimation() {
        // The Y offset goes from 1.0 to 0.0 of the board's own height, so over 500 ms the board
        // rises from just below its final position.
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        slideAnimation.setDuration(500);
    }

}
