/*
 * Shows a single picture full screen in a dialog with a black full-window theme. The URI stored by
 * setPicUriString is applied every time show runs, and a tap outside the picture or the back key
 * closes it.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.park.beilun.R;

public class LargePicDisplayDialog extends Dialog {

    public LargePicDisplayDialog(Context context) {
        super(context,R.style.BlackFullWinDialog);
    }

    private String mPicUriString;

    public void setPicUriString(String picUriString) {
        mPicUriString = picUriString;
    }

    @Override
    public void show() {
        super.show();
        // The content view is built only after super.show, sized to the display's width and
        // height, and loaded from the current URI. setPicUriString therefore has to be called
        // before show.
        View anim = LayoutInflater.from(getContext()).inflate(R.layout.dialog_display_large_avatar,null);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        setContentView(anim,layoutParams);
        ((SimpleDraweeView) findViewById(R.id.pic_large_simple_dv)).setImageURI(mPicUriString);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

}
