/*
 * Opens the rules page for each of the five note types and checks both the screen's title and the
 * page its WebView was pointed at. The URL the WebView last loaded is then fetched over HTTP from
 * the local server. The body must contain the same title, which shows that the note type sent to
 * the server matches the title on screen.
 */
package com.hikvision.park.common.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.park.beilun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules pages, opened as the booking, bag, coupon, plate and invoice screens open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class NoteViewActivityTest {

    @Test
    public void eachNoteTypeLoadsItsPageFromTheServer() throws Exception {
        AppTests.logIn("13800000001", "123456");
        int[] titles = {R.string.book_note, R.string.bag_note, R.string.coupon_note, R.string.auto_deduction_note,
                R.string.invoice_note};
        // Note types run from 1 to 5 and each picks titles[noteType - 1]. For example, type 1 is
        // book_note and type 5 is invoice_note.
        for (int noteType = 1; noteType <= 5; noteType++) {
            Intent intent = new Intent().putExtra("note_type", noteType).putExtra("park_id", 1);
            NoteViewActivity activity = Robolectric.buildActivity(NoteViewActivity.class, intent).setup().get();
            String title = activity.getString(titles[noteType - 1]);
            assertEquals(title, ((TextView) activity.findViewById(R.id.title)).getText().toString());

            // The shadow WebView records the URL without fetching it, so the test fetches the page
            // itself below.
            String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(url.startsWith("http://127.0.0.1:" + TestApplication.server.getPort() + "/msp/v1/mobile/viewNotes?"));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            // The \A delimiter matches only at the start of the input, so next returns the whole
            // body as one token.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            assertTrue(page.contains("<h2>" + title + "</h2>"));
        }
    }
}
