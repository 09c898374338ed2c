package com.lanlevel.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.user.UserFragment;
import com.quyudu.app.R;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserRegisterRequest;
import com.quanenor.api.response.UserRegisterResponse;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Opens the app's screens as the app does, and waits for the backend stand-in.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The fragment that PopActivity shows, once it is laid out. */
    @SuppressWarnings("unchecked")
    public static <T> T shown(PopActivity pop) {
        until("the screen", () -> PopActivity.gCurrentFragment != null && PopActivity.gCurrentFragment.getView() != null);
        return (T) PopActivity.gCurrentFragment;
    }

    /** The first added fragment of the given type, among all fragments and their children. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        java.util.ArrayDeque<Fragment> queue = new java.util.ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!queue.isEmpty()) {
            Fragment f = queue.poll();
            if (type.isInstance(f) && f.isAdded()) {
                return (T) f;
            }
            if (f.isAdded()) {
                queue.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** The number of rows of a list view or recycler view. */
    public static int count(View list) {
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        AdapterView<?> rows = (AdapterView<?>) list;
        return rows == null || rows.getAdapter() == null ? 0 : rows.getAdapter().getCount();
    }

    /** Taps a view, then lets the main looper run what the tap posted (as between two real taps). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a TextView of the activity. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** My page (tab 我的) of the main screen, once it shows. */
    public static View myPage(BTCMainActivity main) {
        tap(main.findViewById(R.id.tab_my));
        until("my page", () -> fragment(main, UserFragment.class) != null && fragment(main, UserFragment.class).getView() != null);
        return fragment(main, UserFragment.class).getView();
    }

    /** The main screen, past its first-run language question (answered: simplified Chinese). */
    public static BTCMainActivity main() {
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setFirstRun("1");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setLanuageType("0");
        return Robolectric.buildActivity(BTCMainActivity.class).setup().get();
    }

    /** The activity that the given one has just started, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets any session that an earlier test left in the app's singletons. */
    public static void signOut() {
        UserController.getInstance().signout();
    }

    /** An API client like the screens' own, for what a test does on the stand-in beside the screen. */
    public static ApiClient api() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new ApiClient(activity, new ApiClient.OnApiClientListener() {
            public String getToken() {
                return SESSION.getInstance().token;
            }

            public String getApiUrl() {
                return "http://api-android.reader.example/api";
            }

            public void beforeAjaxPost(JSONObject requestData, String url, boolean showProgress) {
            }

            public void afterAjaxPost(JSONObject responseData, String url, boolean showProgress) {
            }
        });
    }

    /** Waits for the answer of a call made with api(). */
    public static JSONObject answer(java.util.function.Consumer<ApiClient.OnSuccessListener> call) {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        call.accept(answer::set);
        until("the backend's answer", () -> answer.get() != null);
        return answer.get();
    }

    /** Registers a new account on the stand-in and keeps its session, as the register screen does. */
    public static String signIn() {
        ApiClient client = api();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String account = "reader" + System.nanoTime() + "@mail.example";
        UserRegisterRequest register = new UserRegisterRequest();
        register.email = account;
        register.username = account;
        register.password = MD5.getMD5("secret1");
        UserRegisterResponse response = new UserRegisterResponse(answer(l -> client.doUserRegister(register, l)));
        UserController.getInstance().setUserTable(response.data);
        SharedPrefsUtil.getInstance(activity).setSession(response.data.token);
        SharedPrefsUtil.getInstance(activity).setuId(response.data.id);
        SESSION.getInstance().token = response.data.token;
        return account;
    }
}
