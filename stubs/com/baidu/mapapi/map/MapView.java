// Stand-in for the map SDK (can't be had): a plain view holding a BaiduMap; it draws the markers and the user's location, no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Taps, double taps and drags on the view go to the map's listeners.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final MapGestureListener gestureListener = new MapGestureListener(this);
    private final GestureDetector gestureDetector;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setOnDoubleTapListener(gestureListener);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** This view draws no zoom controls, shown or not. */
    public void showZoomControls(boolean show) {
    }

    /** Nothing renders in the background here, so there is nothing to restart. */
    public void onResume() {
    }

    /** Nothing renders in the background here, so there is nothing to stop. */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new MapReadyTask(map));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && gestureListener.dragging) {
            gestureListener.dragging = false;
            map.dragEnd();
        }
        return true;
    }

    /** Tells the map it is loaded, after the first attach. */
    static class MapReadyTask implements Runnable {

        final BaiduMap map;

        MapReadyTask(BaiduMap map) {
            this.map = map;
        }

        @Override
        public void run() {
            map.onViewReady();
        }
    }

    /** Turns touches into map taps, double taps and drags. */
    static class MapGestureListener extends GestureDetector.SimpleOnGestureListener {

        final MapView view;
        boolean dragging;

        MapGestureListener(MapView view) {
            this.view = view;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            view.map.tap(e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            view.map.doubleTap(e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            view.map.drag(distanceX, distanceY, !dragging);
            dragging = true;
            return true;
        }
    }
}
