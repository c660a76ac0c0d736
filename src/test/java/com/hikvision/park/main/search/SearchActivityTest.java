/*
 * Drives the place search screen through Robolectric. A map screen opens it with its located city,
 * and typed text fills a suggestion list. Picking a row returns the place to the caller and
 * records it in a history kept in shared preferences under SEARCH_HISTORY. Helpers open the
 * screen, type, click rows and read row texts; the reading helpers idle the main looper first, so
 * posted work has run before views are read. The tests check the history's order and size, and
 * that suggestions follow the city chosen from a lettered list.
 */
package com.hikvision.park.main.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.bean.SearchElement;
import com.hikvision.park.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching a place from the map, with the stand-in's places and the server's cities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SearchActivityTest {

    /**
     * Starts the screen the way the map does, with the city under the locate_city extra. setup
     * creates, starts and resumes it before the test touches its views.
     */
    static SearchActivity openSearch(String city) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("locate_city", city);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The texts of a list's rows (view id in each row), once the list is shown. */
    static String rows(Activity activity, int listId, int textId) {
        // Runs posted main-thread work, such as adapter updates after typing, before rows are
        // read; without it the list may still hold the previous rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        // A hidden list reads as empty, so an empty string also covers a list that is not on
        // screen; only laid-out children are counted, not every adapter item.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            // A textId of 0 means each row view is itself the TextView, as in the city list; rows
            // lacking the given id are skipped.
            View text = textId == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(textId);
            if (text != null) {
                // Joins texts with commas and no spaces, e.g. two rows give "A,B", which callers
                // match with equals, startsWith or split(",").
                sb.append(sb.length() > 0 ? "," : "").append(((TextView) text).getText());
            }
        }
        return sb.toString();
    }

    static void type(SearchActivity search, String text) {
        ((TextView) search.findViewById(R.id.search_et)).setText(text);
        // Idles so the search the typed text triggers reaches the suggestion list before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks by visible child position, not adapter position; the list must already be laid out,
     * which the preceding type or rows call ensures.
     */
    static void clickRow(Activity activity, int listId, int position) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(position).performClick();
    }

    @Test
    public void pickedPlaceRecentresTheMapAndStaysInHistoryUntilCleared() throws Exception {
        // The controller is kept so the map can be paused and resumed around the search result.
        ActivityController<MainActivity> mapController = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity map = mapController.get();
        final TextView address = (TextView) map.findViewById(R.id.pole_location_tv);
        // Waits up to 10 seconds for the map to show an address, so that it has a located city to
        // pass to the search.
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return address.getText().length() > 0;
            }
        }, 10000));
        map.showSearch(null);
        // nextStarted waits up to 10 seconds for the intent showSearch starts; the same intent
        // builds the search screen, so it gets the same extras.
        Intent intent = AppTests.nextStarted(map, 10000);
        assertEquals("宁波市", intent.getStringExtra("locate_city"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        type(search, "北仑");
        // The first two suggestions must be these two places in this order; more rows may follow.
        assertTrue(rows(search, R.id.suggestion_recycler_view, R.id.dest_name).startsWith("北仑区人民政府,北仑区图书馆"));
        clickRow(search, R.id.suggestion_recycler_view, 0);
        // Picking a suggestion finishes the screen at once and sets a result whose search_element
        // extra is the chosen SearchElement.
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("北仑区人民政府", ((SearchElement) result.getSerializableExtra("search_element")).getDestName());

        // back on the map, it moves to the place: its address and the lots near it
        mapController.pause();
        // Delivering the result while the map is paused and resuming it afterwards mirrors a
        // return from the search screen; the address must then end with the picked place's street.
        shadowOf(map).receiveResult(intent, Activity.RESULT_OK, result);
        mapController.resume();
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return address.getText().toString().endsWith("明州路");
            }
        }, 10000));
        // The map is paused again so it stays in the background while the next search screen runs.
        mapController.pause();

        SearchActivity again = openSearch("宁波市");
        // The picked place is now the only history row, so picking a suggestion writes the
        // history.
        assertEquals("北仑区人民政府", rows(again, R.id.search_history_recycler_view, R.id.dest_name));
        // The delete button asks for confirmation in a dialog held by the search fragment's child
        // fragment manager; the idle below commits that transaction so the dialog's view exists.
        again.findViewById(R.id.delete_tv_btn).performClick();
        SearchFragment fragment = (SearchFragment) again.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is taken as the first child fragment; its positive button clears the history.
        fragment.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.positive_btn).performClick();
        // Both the stored value and the shown list must be empty afterwards.
        assertEquals("", SPUtils.get(again, "SEARCH_HISTORY", ""));
        assertEquals("", rows(again, R.id.search_history_recycler_view, R.id.dest_name));
    }

    @Test
    public void historyKeepsTheTenMostRecentFirstWithoutDuplicates() {
        // Ten records, each a name and three more comma fields ending in a semicolon, stored
        // oldest first from p0 to p9.
        StringBuilder history = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            history.append("p").append(i).append(",a,121.8,29.8;");
        }
        // Written before the screen opens, so the history list is built from these records.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SEARCH_HISTORY", history.toString());
        SearchActivity search = openSearch("宁波市");
        // The list shows the newest record first, so the stored order p0..p9 appears reversed.
        assertTrue(rows(search, R.id.search_history_recycler_view, R.id.dest_name).startsWith("p9,p8,p7"));
        // Row 2 on screen is p7; picking it moves it to the stored end as the newest, without
        // adding a second copy.
        clickRow(search, R.id.search_history_recycler_view, 2);
        assertEquals("p0,p1,p2,p3,p4,p5,p6,p8,p9,p7", storedNames());

        search = openSearch("宁波市");
        // A new place while ten are stored drops the oldest, p0, keeping ten: p1..p9 with p7 last,
        // then the new place.
        type(search, "北仑汽车站");
        clickRow(search, R.id.suggestion_recycler_view, 0);
        assertEquals("p1,p2,p3,p4,p5,p6,p8,p9,p7,北仑汽车站", storedNames());
    }

    /** Touches the letter bar on its index-th letter (A = 0). */
    static void touchLetter(View letters, int index) {
        // Down and up share the start time t, with the up 10 ms later, so the bar sees one tap at
        // one point.
        long t = SystemClock.uptimeMillis();
        // The bar is split into 26 equal bands and y is the middle of the chosen one, e.g. index
        // 25 on a 260-pixel bar gives 260 * 25.5 / 26 = 255.
        float y = letters.getHeight() * (index + 0.5f) / 26;
        letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        // Idles so the scroll the bar triggers is laid out before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String storedNames() {
        StringBuilder sb = new StringBuilder();
        // Reads the stored history directly and keeps the first comma field of each semicolon
        // record, e.g. "p0,a,1,2;p1,a,1,2;" gives "p0,p1". The trailing semicolon adds no empty
        // record because split drops trailing empty strings, and an empty history gives "".
        for (String record : ((String) SPUtils.get(RuntimeEnvironment.getApplication(), "SEARCH_HISTORY", "")).split(";")) {
            sb.append(sb.length() > 0 ? "," : "").append(record.split(",")[0]);
        }
        return sb.toString();
    }

    @Test
    public void suggestionsStayInTheChosenCityPickedFromTheLetteredListOrReset() {
        SearchActivity search = openSearch("宁波市");
        TextView city = (TextView) search.findViewById(R.id.city_set_tv);
        // This text finds nothing in the located city, so the suggestion list reads as empty.
        type(search, "西湖");
        assertEquals("", rows(search, R.id.suggestion_recycler_view, R.id.dest_name));

        // Tapping the city label shows the city list, whose rows are plain TextViews, hence textId
        // 0.
        city.performClick();
        RecyclerView cities = (RecyclerView) search.findViewById(R.id.city_recycler_view);
        assertEquals("北京市", rows(search, R.id.city_recycler_view, 0).split(",")[0]);
        LinearLayoutManager layout = (LinearLayoutManager) cities.getLayoutManager();
        // At first the list does not reach position 13; touching the last letter must scroll it so
        // that 13 is the last visible position.
        assertTrue(layout.findLastVisibleItemPosition() < 13);
        View letters = search.findViewById(R.id.track_view);
        touchLetter(letters, 25);
        assertEquals(13, layout.findLastVisibleItemPosition());
        // Index 7 is the letter H, counting A as 0; the list must scroll so that the asserted city
        // is the top row.
        touchLetter(letters, 7);
        assertEquals("杭州市", ((TextView) cities.getChildAt(0)).getText().toString());
        // Picking a city sets the label and repeats the search for the typed text in that city.
        cities.getChildAt(0).performClick();
        assertEquals("杭州市", city.getText().toString());
        assertEquals("西湖风景区", rows(search, R.id.suggestion_recycler_view, R.id.dest_name).split(",")[0]);

        // The located-city button resets the label to the city from the intent and searches there
        // again, so the other city's result is gone.
        search.findViewById(R.id.locate_city_tv).performClick();
        assertEquals("宁波市", city.getText().toString());
        assertFalse(rows(search, R.id.suggestion_recycler_view, R.id.dest_name).contains("西湖风景区"));
    }
}
