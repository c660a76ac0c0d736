// Stand-in for ImageLoader of com.youth.banner 1.4.x (not served): the app's hook that makes and fills one banner page's image view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
