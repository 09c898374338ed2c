/*
 * Runs ApiClient against a live HTTP backend at the URL the listener returns: it registers, logs
 * in and fetches a user, and it checks the error for a wrong password. Each request gets
 * success::set and failure::set as callbacks, so the answer lands in one of two AtomicReferences.
 * await() or an inline loop then pumps the main looper until one is filled. getToken reads the
 * SESSION singleton when called, so the test stores the login token there before asking for the
 * user.
 */
package com.quanenor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.UserLoginRequest;
import com.quanenor.api.request.UserRegisterRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.response.UserLoginResponse;
import com.quanenor.api.response.UserRegisterResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanlevel.app.AppTestRunner;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's API client against the backend stand-in (stubs/backend.py), with a listener like the
 * one BaseFrameFragment gives it.
 */
@RunWith(AppTestRunner.class)
public class ApiClientTest {

    /**
     * Only success is cleared after reading (in await), so a failure left over from an earlier
     * request in the same test would still end the next wait early.
     */
    private final AtomicReference<JSONObject> success = new AtomicReference<>();
    private final AtomicReference<JSONObject> failure = new AtomicReference<>();

    private ApiClient client() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new ApiClient(activity, new ApiClient.OnApiClientListener() {
            @Override
            public String getToken() {
                return SESSION.getInstance().token;
            }

            @Override
            public String getApiUrl() {
                return "http://api-android.reader-app.example/api";
            }

            @Override
            public void beforeAjaxPost(JSONObject requestData, String url, boolean showProgress) {
            }

            @Override
            public void afterAjaxPost(JSONObject responseData, String url, boolean showProgress) {
            }
        });
    }

    /** Runs the main looper until one of the listeners has been called. */
    private JSONObject await() throws InterruptedException {
        // The wait is capped at 20 seconds, and the 20 ms sleep gives the request time to finish
        // between looper pumps.
        long end = System.currentTimeMillis() + 20000;
        while (success.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        JSONObject ok = success.getAndSet(null);
        // If the failure callback fired or the deadline passed, ok is null and the test fails with
        // this message.
        assertNotNull("no answer from the backend", ok);
        return ok;
    }

    @Test
    public void registersLogsInAndReadsTheUserBack() throws Exception {
        ApiClient client = client();
        // The nanoTime suffix gives each run a new account, so registration cannot clash with
        // accounts left by earlier runs.
        String account = "reader" + System.nanoTime() + "@mail.example";

        UserRegisterRequest register = new UserRegisterRequest();
        register.email = account;
        register.username = account;
        // The password is sent as an MD5 hash, and login hashes the same text, so the two match on
        // the backend.
        register.password = MD5.getMD5("secret1");
        client.doUserRegister(register, success::set, failure::set);
        UserRegisterResponse registered = new UserRegisterResponse(await());
        assertEquals(account, registered.data.email);

        UserLoginRequest login = new UserLoginRequest();
        login.tele = account;
        login.password = MD5.getMD5("secret1");
        client.doUserLogin(login, success::set, failure::set);
        UserLoginResponse loggedIn = new UserLoginResponse(await());
        // Login must return the same user id that registration created.
        assertEquals(registered.data.id, loggedIn.data.id);

        SESSION.getInstance().token = loggedIn.data.token;
        client.doUserGet(new UserGetRequest(), success::set, failure::set);
        UserGetResponse user = new UserGetResponse(await());
        assertEquals(account, user.data.username);
    }

    @Test
    public void aWrongPasswordFailsWithTheBackendsMessage() throws Exception {
        ApiClient client = client();
        String account = "reader" + System.nanoTime() + "@mail.example";
        UserRegisterRequest register = new UserRegisterRequest();
        register.email = account;
        register.password = MD5.getMD5("secret1");
        client.doUserRegister(register, success::set, failure::set);
        // The response is discarded; await() only ensures registration succeeded before the login
        // attempt.
        await();

        UserLoginRequest login = new UserLoginRequest();
        login.tele = account;
        login.password = MD5.getMD5("wrong");
        client.doUserLogin(login, success::set, failure::set);
        // The loop is inlined because await() asserts success, while a failure is expected here.
        long end = System.currentTimeMillis() + 20000;
        while (failure.get() == null && success.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // failure.get() is null if no answer arrived in time, so this line then throws a
        // NullPointerException instead of failing an assertion.
        assertEquals("0", failure.get().getString("status"));
        assertEquals("账号或密码错误", failure.get().getString("result"));
    }
}
