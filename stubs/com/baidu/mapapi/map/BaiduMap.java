// Stand-in for the map SDK (can't be had): keeps a map's status, zoom range, overlays and listeners.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions go to the screen in Web Mercator around the status target, 256 pixels per world
 * at zoom 0. Gestures on the MapView report at once; status set by code reports on the main
 * looper, as an animation ending would.
 */
public class BaiduMap {

    private static final float LOWEST_ZOOM = 3f;
    private static final float HIGHEST_ZOOM = 21f;
    private static final double WORLD_PIXELS = 256;
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private float minZoom = LOWEST_ZOOM;
    private float maxZoom = HIGHEST_ZOOM;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private boolean loaded;
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapDoubleClickListener doubleClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng latLng);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    /** Ignored when out of the map's levels or when max is below min; the zoom is kept inside. */
    public void setMaxAndMinZoomLevel(float max, float min) {
        if (max < min || min < LOWEST_ZOOM || max > HIGHEST_ZOOM) {
            return;
        }
        maxZoom = max;
        minZoom = min;
        setStatus(status);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            setStatus(update.applyTo(status));
            handler.post(new StatusReportTask(this, status));
        }
    }

    /** Nothing is animated here: the map is at the new status at once and reports it later. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        changed();
    }

    void changed() {
        view.invalidate();
    }

    private void setStatus(MapStatus newStatus) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, newStatus.zoom));
        status = new MapStatus(newStatus.target, zoom);
        changed();
    }

    /** Tells the status listener about a change from start to finish. */
    void reportStatus(MapStatus reported, int reason) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(reported);
            statusChangeListener.onMapStatusChangeStart(reported, reason);
            statusChangeListener.onMapStatusChange(reported);
            statusChangeListener.onMapStatusChangeFinish(reported);
        }
    }

    /** Called once the view is on screen. */
    void onViewReady() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    /** A tap: the topmost marker under it, else the map at that point. */
    void tap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && iconBounds((Marker) overlay).contains(x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick((Marker) overlay);
                }
                return;
            }
        }
        // Every tap that misses a marker goes to onMapClick. This stub never calls onMapPoiClick,
        // unlike the real SDK, which calls it when a point of interest on the map is tapped.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** A double tap zooms in one level, then tells the listener where it was. */
    void doubleTap(float x, float y) {
        LatLng latLng = fromScreen(x, y);
        setStatus(new MapStatus(status.target, status.zoom + 1));
        reportStatus(status, OnMapStatusChangeListener.REASON_GESTURE);
        if (doubleClickListener != null) {
            doubleClickListener.onMapDoubleClick(latLng);
        }
    }

    /** Moves the centre by a drag of (dx, dy) pixels; the first step of a drag starts it. */
    void drag(float dx, float dy, boolean first) {
        if (first && statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChangeStart(status,
                    OnMapStatusChangeListener.REASON_GESTURE);
        }
        setStatus(new MapStatus(fromScreen(view.getWidth() / 2f + dx, view.getHeight() / 2f + dy),
                status.zoom));
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
        }
    }

    void dragEnd() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * Only Marker icons and the location dot are drawn, on an otherwise blank view; other overlays
     * are kept but never painted. The real SDK also renders map tiles and its other overlay types.
     */
    void draw(Canvas canvas) {
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                RectF bounds = iconBounds(marker);
                canvas.drawBitmap(marker.icon.bitmap, bounds.left, bounds.top, null);
            }
        }
        if (myLocationEnabled && myLocationData != null) {
            PointF p = toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x301E90FF);
            canvas.drawCircle(p.x, p.y, (float) (myLocationData.accuracy / metresPerPixel()), paint);
            paint.setColor(0xFF1E90FF);
            canvas.drawCircle(p.x, p.y, 8, paint);
        }
    }

    /** A marker's icon stands with its bottom centre on the marker's position. */
    private RectF iconBounds(Marker marker) {
        PointF p = toScreen(marker.position);
        int width = marker.icon.bitmap.getWidth();
        int height = marker.icon.bitmap.getHeight();
        return new RectF(p.x - width / 2f, p.y - height, p.x + width / 2f, p.y);
    }

    private double worldPixels() {
        return WORLD_PIXELS * Math.pow(2, status.zoom);
    }

    private double metresPerPixel() {
        return EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(status.target.latitude))
                / worldPixels();
    }

    PointF toScreen(LatLng position) {
        double scale = worldPixels();
        double x = view.getWidth() / 2.0
                + (mercatorX(position.longitude) - mercatorX(status.target.longitude)) * scale;
        double y = view.getHeight() / 2.0
                + (mercatorY(position.latitude) - mercatorY(status.target.latitude)) * scale;
        return new PointF((float) x, (float) y);
    }

    LatLng fromScreen(float x, float y) {
        double scale = worldPixels();
        double mx = mercatorX(status.target.longitude) + (x - view.getWidth() / 2.0) / scale;
        double my = mercatorY(status.target.latitude) + (y - view.getHeight() / 2.0) / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Reports a status set by code, once it is in place. */
    static class StatusReportTask implements Runnable {

        final BaiduMap map;
        final MapStatus reported;

        StatusReportTask(BaiduMap map, MapStatus reported) {
            this.map = map;
            this.reported = reported;
        }

        @Override
        public void run() {
            map.reportStatus(reported, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        }
    }
}
