/*
 * Drives ApiWrapper end to end against an in-process MspServer on a free loopback port. The tests
 * check that a login returns a token and user data, that a wrong password arrives as an
 * ApiException with its code, and that a bad token becomes a TokenInvalidException. Each test
 * subscribes a Result and blocks in await until the call ends. setUp and tearDown both clear the
 * token in the shared GlobalVariables.
 */
package com.cloud.api;

import android.app.Application;
import android.os.Looper;

import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.RegisteredBerthInfo;
import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.TokenInvalidException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.MessageDigest;

import rx.Subscriber;
import standin.msp.MspServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ApiWrapper against the in-process stand-in server: envelope, signature, error codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiWrapperTest {

    private MspServer server;
    private GlobalVariables globalVariables;
    private ApiWrapper api;

    /** Records what reaches a subscriber. */
    static class Result<T> extends Subscriber<T> {
        /**
         * Holds the last value delivered by onNext; it stays null when the call fails.
         */
        T value;
        Throwable error;
        /**
         * Set by both terminal events, so await stops on success and on failure alike.
         */
        boolean done;

        @Override
        public void onCompleted() {
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        @Override
        public void onNext(T t) {
            value = t;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the server choose a free port, which getPort then supplies for the URL.
        server = MspServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        globalVariables = GlobalVariables.getInstance(app);
        globalVariables.setDebugMspUrl("http://127.0.0.1:" + server.getPort() + "/msp/");
        // Each test starts logged out, and tests that need a session set the token themselves.
        globalVariables.setToken(null);
        api = ApiWrapper.getInstance(app);
    }

    @After
    public void tearDown() {
        server.stop();
        globalVariables.setToken(null);
        globalVariables.reset();
    }

    private static <T> Result<T> await(Result<T> result) throws InterruptedException {
        // Runs at most 200 rounds of 25 ms, about 5 s. Each round idles the main looper so that
        // results posted to it are delivered, then sleeps to give background work time.
        for (int i = 0; i < 200 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("no result within 5 s", result.done);
        return result;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // Signum 1 keeps the digest non-negative and %032x pads with leading zeros, so the result
        // is always 32 hex digits even when the first byte is small.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void loginWithRightPasswordGivesToken() throws Exception {
        Result<LoginInfo> result = new Result<LoginInfo>();
        api.login("13800000001", md5("123456"), "", 1, 2, "device-1", "test model").subscribe(result);
        await(result);
        assertNull(result.error);
        assertFalse(result.value.getToken().isEmpty());
        assertEquals(Long.valueOf(1L), result.value.getUserInfo().getUserId());
        assertEquals("浙B12345", result.value.getUserInfo().getPlateInfo().getPlateNo());
        // Stores the returned token so that the next call is sent as this user.
        globalVariables.setToken(result.value.getToken());

        Result<RegisteredBerthInfo> berth = new Result<RegisteredBerthInfo>();
        api.hasRegisteredBerth().subscribe(berth);
        await(berth);
        assertNull(berth.error);
        assertEquals(Integer.valueOf(0), berth.value.getRegisterStatus());
    }

    @Test
    public void loginWithWrongPasswordGivesCode10003() throws Exception {
        Result<LoginInfo> result = new Result<LoginInfo>();
        api.login("13800000001", md5("wrong-password"), null, 1, 2, "device-1", "test model").subscribe(result);
        await(result);
        assertNull(result.value);
        assertTrue(result.error instanceof ApiException);
        // A wrong password must come back as a plain ApiException that carries the server code,
        // not as the token-invalid kind.
        assertFalse(result.error instanceof TokenInvalidException);
        assertEquals(10003, ((ApiException) result.error).getCode().intValue());
    }

    @Test
    public void invalidTokenGivesTokenInvalidException() throws Exception {
        // A token the server never issued must make the authenticated call fail with
        // TokenInvalidException.
        globalVariables.setToken("not-a-token");
        Result<RegisteredBerthInfo> result = new Result<RegisteredBerthInfo>();
        api.hasRegisteredBerth().subscribe(result);
        await(result);
        assertNotNull(result.error);
        assertTrue(result.error instanceof TokenInvalidException);
    }
}
