/*
 * Builds map marker bitmaps for parks: picks an icon from park type, connection, shortage and
 * selection, decodes it with a lower-memory retry, makes it mutable and, for connected parks,
 * draws the left-space count near its centre. Each call returns a new bitmap, or null if decoding
 * fails.
 */
package com.hikvision.park.main;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.park.beilun.R;

import org.apache.log4j.Logger;

public class MarkerBitmapHelper {

    private static final Logger log = Logger.getLogger(MarkerBitmapHelper.class);

    /**
     * parkingType is unboxed and must be non-null; leftSpace is unboxed only when isConnected is
     * true. isSelected picks the _sel icon variant and a larger font.
     */
    public static Bitmap createMarkerBitmap(Resources resources, boolean isShort,
                                            boolean isConnected,
                                            Integer leftSpace,
                                            boolean isSelected,
                                            Integer parkingType) {

        int resId;
        // Type 2 takes the parking-lot icons and any other value takes the roadside icons;
        // disconnection is checked before shortage, so an offline park never shows the short icon.
        if (parkingType == 2) {
            if (!isConnected) {
                resId = isSelected ? R.drawable.ic_marker_parking_lot_offline_sel :
                        R.drawable.ic_marker_parking_lot_offline;
            } else {
                if (isShort) {
                    resId = isSelected ? R.drawable.ic_marker_parking_lot_short_sel :
                            R.drawable.ic_marker_parking_lot_short;
                } else {
                    resId = isSelected ? R.drawable.ic_marker_parking_lot_enough_sel :
                            R.drawable.ic_marker_parking_lot_enough;
                }
            }
        } else {
            if (!isConnected) {
                resId = isSelected ? R.drawable.ic_marker_roadside_parking_offline_sel :
                        R.drawable.ic_marker_roadside_parking_offline;
            } else {
                if (isShort) {
                    resId = isSelected ? R.drawable.ic_marker_roadside_parking_short_sel :
                            R.drawable.ic_marker_roadside_parking_short;
                } else {
                    resId = isSelected ? R.drawable.ic_marker_roadside_parking_enough_sel :
                            R.drawable.ic_marker_roadside_parking_enough;
                }
            }
        }

        Bitmap bitmap = decodeBitmapSafely(resources, resId);
        if (bitmap == null) {
            return null;
        }

        // Resource bitmaps decode as immutable and a Canvas needs a mutable one, hence the copy; a
        // null config, which getConfig can return, falls back to ARGB_8888.
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        bitmap = bitmap.copy(bitmapConfig, true);
        if (isConnected) {
            Canvas canvas = new Canvas(bitmap);
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            float textSize = isSelected ? DensityUtils.sp2px(resources, 14) : DensityUtils.sp2px(resources, 12);
            String spaceText;
            // The count is capped as text so it fits the icon: 5 draws "5", and 120 draws "99+".
            if (leftSpace > 99) {
                spaceText = "99+";
            } else {
                spaceText = leftSpace.toString();
            }
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT);
            Rect bounds = new Rect();
            paint.getTextBounds(spaceText, 0, spaceText.length(), bounds);
            float offsetX;
            float offsetY;
            // The offsets are tuned per icon size; the wider "99+" string gets a slightly larger
            // right shift, and a negative offsetY raises the text.
            if (isSelected) {
                offsetX = TextUtils.equals(spaceText, "99+") ? DensityUtils.dp2px(resources, 9.5f) : DensityUtils.dp2px(resources, 9f);
                offsetY = -DensityUtils.dp2px(resources, 7f);
            } else {
                offsetX = TextUtils.equals(spaceText, "99+") ? DensityUtils.dp2px(resources, 8.2f) : DensityUtils.dp2px(resources, 7);
                offsetY = -DensityUtils.dp2px(resources, 6);
            }
            // Centres the text bounds and then shifts them: a 60 px wide bitmap with 20 px wide
            // text gives x = 20 + offsetX; y adds the text height because drawText positions the
            // baseline.
            float x = (bitmap.getWidth() - bounds.width()) / 2f + offsetX;
            float y = (bitmap.getHeight() + bounds.height()) / 2f + offsetY;
            canvas.drawText(spaceText, x, y, paint);
        }
        return bitmap;
    }

    /**
     * Returns null rather than throwing when memory runs out: the first decode uses the default
     * config, and if it fails a retry asks for ARGB_4444, which uses two bytes per pixel instead
     * of four.
     */
    private static Bitmap decodeBitmapSafely(Resources resources, int resId) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(resources, resId);
        } catch (OutOfMemoryError error) {
            log.fatal(Log4J.getErrorInfoFromException(error));
        }
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            try {
                bitmap = BitmapFactory.decodeResource(resources, resId, options);
            } catch (OutOfMemoryError error) {
                log.fatal(Log4J.getErrorInfoFromException(error));
            }
        }

        return bitmap;
    }

}
