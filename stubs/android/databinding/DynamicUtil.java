// Stand-in for android.databinding.DynamicUtil of the data-binding runtime 3.x (the served 1.3.1 runtime lacks it).
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Resource lookups the generated bindings make through the view they bind.
 */
public class DynamicUtil {

    public static Drawable getDrawableFromResource(View root, int resourceId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return root.getContext().getDrawable(resourceId);
        }
        return root.getResources().getDrawable(resourceId);
    }
}
