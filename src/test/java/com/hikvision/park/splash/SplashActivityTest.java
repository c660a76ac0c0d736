/*
 * Drives the app start under Robolectric against the test server and checks where it ends. Each
 * test builds SplashActivity with setup(), which runs it to resumed, then polls through AppTests
 * for up to 10 s while background work finishes: for the next started activity, for login state in
 * GlobalVariables, or for a shown dialog fragment. The first test also builds HomeActivity from
 * the intent the splash produced, so Home gets the same extras.
 */
package com.hikvision.park.splash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;

import com.cloud.api.bean.AdvertisingInfo;
import com.hikvision.park.AppTests;
import com.hikvision.park.TestApplication;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.msp.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: SplashActivity registers the device, locates, loads adverts, checks the version and
 * opens HomeActivity. Run alone, it prints what Home shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SplashActivityTest {

    @Test
    public void startRunsToHomeWithTheServersAdverts() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to 10000 ms for the splash to start another activity; a null result means
        // nothing was started in time, which the next assertion catches.
        Intent next = AppTests.nextStarted(splash, 10000);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // The adverts travel as a serializable extra under this key; the server offers two, so any
        // other count means the list was not loaded or not passed on.
        List<AdvertisingInfo> adverts = (List<AdvertisingInfo>) next.getSerializableExtra("advertising_list");
        assertEquals(2, adverts.size());
        // Home is built from that same intent, which is how it reads the adverts the splash
        // passed.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        Button park = (Button) home.findViewById(R.id.i_want_park_img_btn);
        assertEquals(home.getString(R.string.vehcile_regist), park.getText().toString());

        System.out.println("Home shows: a banner of " + adverts.size() + " adverts (" + adverts.get(0).getPicUrl()
                + ", " + adverts.get(1).getPicUrl() + "), the button '" + park.getText() + "'");
    }

    @Test
    public void storedAccountLogsInAtStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The account is written to preferences before the splash is built, because the start
        // reads it during setup(); the password is kept as its MD5 digest, not the plain text.
        SPUtils.put(app, "UID", 1L);
        SPUtils.put(app, "ACT", "13800000001");
        SPUtils.put(app, "PSD", MD5Utils.getMD5("123456"));
        Robolectric.buildActivity(SplashActivity.class).setup();

        final GlobalVariables globals = GlobalVariables.getInstance(app);
        // Login runs in the background, so the test polls until user info appears instead of
        // checking once.
        assertTrue(AppTests.await(new AppTests.Condition() {
            @Override
            public boolean holds() {
                return globals.getUserInfo() != null;
            }
        }, 10000));
        assertFalse(TextUtils.isEmpty(globals.getToken()));
        assertEquals("13800000001", globals.getUserInfo().getPhone());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndLaterGoesHome() throws Exception {
        // Makes the server report 1.0.3 as a newer version, so the version check shows the update
        // dialog instead of going straight on.
        ServerData.offerVersion(TestApplication.server, "10003", "1.0.3", 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppUpdateDialog dialog = AppTests.shown(splash.getSupportFragmentManager(), AppUpdateDialog.class, 10000);
        TextView title = (TextView) dialog.getView().findViewById(R.id.title_tv);
        assertTrue(title.getText().toString().contains("1.0.3"));

        // Declining the update lets the start continue, and Home still opens.
        dialog.getView().findViewById(R.id.negative_btn).performClick();
        Intent next = AppTests.nextStarted(splash, 10000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
