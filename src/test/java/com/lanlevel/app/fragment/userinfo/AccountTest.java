/*
 * Exercises account features through the screens, starting every test signed out, and checks the
 * effects in shared preferences, toasts or new API answers. open taps a row and returns the
 * PopActivity it started once its fragment shows, and loginScreen chains two such steps from my
 * page to the login form. logsIn checks a password by calling the login API directly with its MD5
 * hash, so tests can verify a new or changed password without the screens. Tests that need an
 * existing account call Screens.signIn and expect its password to be secret1.
 */
package com.lanlevel.app.fragment.userinfo;

import static com.lanlevel.app.Screens.tap;
import static com.lanlevel.app.Screens.text;
import static com.lanlevel.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanlevel.app.AppTestRunner;
import com.lanlevel.app.Screens;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.fragment.message.MessageFragment;
import com.lanlevel.app.fragment.setting.FeedbackFragment;
import com.lanlevel.app.fragment.setting.LaunageSettingFragment;
import com.lanlevel.app.fragment.setting.SettingFragment;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.UserLoginRequest;
import com.quyudu.app.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/**
 * Account jobs, each from my page or the screen that asks to log in.
 */
@RunWith(AppTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Each test begins with no session, so my page shows the logged-out panel.
        Screens.signOut();
    }

    /**
     * Taps the row, follows from the given activity to the one the tap started, and waits for its
     * fragment before returning it.
     */
    private static PopActivity open(Activity from, View row) {
        tap(row);
        PopActivity pop = Screens.follow(from);
        Screens.shown(pop);
        return pop;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean logsIn(String account, String password) {
        UserLoginRequest login = new UserLoginRequest();
        login.tele = account;
        // The login request carries the MD5 hash of the password, not the plain text.
        login.password = MD5.getMD5(password);
        JSONObject[] answer = new JSONObject[1];
        // The failure callback stores an empty object, so the wait still ends and has("data")
        // gives false for a refused login.
        Screens.api().doUserLogin(login, r -> answer[0] = r, r -> answer[0] = new JSONObject());
        until("the login answer", () -> answer[0] != null);
        // True only when the answer carries a data field.
        return answer[0].has("data");
    }

    private static PopActivity loginScreen() {
        BTCMainActivity main = Screens.main();
        // The logged-out panel opens UserPreLoginFragment, and ll_old_login on that screen opens
        // the login form.
        PopActivity pre = open(main, Screens.myPage(main).findViewById(R.id.ll_usrwithoutlogin));
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
        return open(pre, pre.findViewById(R.id.ll_old_login));
    }

    @Test
    public void myPageShowsTheLoginPanelOrTheUser() {
        BTCMainActivity main = Screens.main();
        assertEquals(View.VISIBLE, Screens.myPage(main).findViewById(R.id.ll_usrwithoutlogin).getVisibility());
        // signIn returns the account name, which the user id label must later contain.
        String account = Screens.signIn();
        // A new main activity is built after signing in, so my page is drawn with the session.
        BTCMainActivity again = Screens.main();
        View page = Screens.myPage(again);
        until("the user", () -> page.findViewById(R.id.ll_usrlogin).getVisibility() == View.VISIBLE
                && ((android.widget.TextView) page.findViewById(R.id.tv_user_id)).getText().toString().contains(account));
    }

    @Test
    public void logInChecksTheFormAndKeepsTheSession() {
        String account = Screens.signIn();
        Screens.signOut();
        PopActivity login = loginScreen();
        tap(login.findViewById(R.id.login));
        // An empty form must produce some toast; only its presence is checked, not its text.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        type(login, R.id.name, account);
        type(login, R.id.password, "wrong1");
        tap(login.findViewById(R.id.login));
        until("the stand-in's refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.password, "secret1");
        tap(login.findViewById(R.id.login));
        // Success needs both a stored session and UserController reporting the user as ready.
        until("the session", () -> !TextUtils.isEmpty(SharedPrefsUtil.getInstance(login).getSession())
                && UserController.getInstance().isUserReady());
    }

    @Test
    public void registerChecksTheFormThenLogsIn() {
        BTCMainActivity main = Screens.main();
        PopActivity pre = open(main, Screens.myPage(main).findViewById(R.id.ll_usrwithoutlogin));
        PopActivity form = open(pre, pre.findViewById(R.id.ll_new_login));
        // nanoTime makes the address unique, so repeated runs do not reuse an address that is
        // already registered.
        String account = "new" + System.nanoTime() + "@mail.example";
        type(form, R.id.username, "bad@mail");
        type(form, R.id.password, "secret1");
        // validcode acts as the password confirmation on this form and matches here, so only the
        // email is invalid.
        type(form, R.id.validcode, "secret1");
        tap(form.findViewById(R.id.btnnext));
        assertEquals("请输入合法的电子邮箱！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.username, account);
        type(form, R.id.validcode, "secret2");
        tap(form.findViewById(R.id.btnnext));
        // With a valid email, a mismatched confirmation gives this toast.
        assertEquals("您前后两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(form, R.id.validcode, "secret1");
        tap(form.findViewById(R.id.btnnext));
        until("the success page", () -> PopActivity.gCurrentFragment instanceof UserRegisterStep3Fragment);
        // A session must be stored as soon as registration succeeds.
        assertFalse(TextUtils.isEmpty(SharedPrefsUtil.getInstance(form).getSession()));
        // No value in the userInfo preferences may be the plain password.
        assertFalse(form.getSharedPreferences("userInfo", 0).getAll().containsValue("secret1"));
        assertTrue(logsIn(account, "secret1"));
    }

    @Test
    public void aForgottenPasswordIsReset() {
        String account = Screens.signIn();
        Screens.signOut();
        PopActivity login = loginScreen();
        // forget_pwd opens the same step-one fragment as registration, filled here with the
        // existing account and a new password typed twice.
        PopActivity reset = open(login, login.findViewById(R.id.forget_pwd));
        assertTrue(PopActivity.gCurrentFragment instanceof UserRegisterStep1Fragment);
        type(reset, R.id.username, account);
        type(reset, R.id.password, "secret9");
        type(reset, R.id.validcode, "secret9");
        tap(reset.findViewById(R.id.btnnext));
        // Success is marked by the reset screen finishing, after which the new password must log
        // in.
        until("the reset", reset::isFinishing);
        assertTrue(logsIn(account, "secret9"));
    }

    private static PopActivity settings() {
        BTCMainActivity main = Screens.main();
        return open(main, Screens.myPage(main).findViewById(R.id.rl_my_setting));
    }

    @Test
    public void thePasswordIsChangedInSettings() {
        String account = Screens.signIn();
        PopActivity settings = settings();
        PopActivity change = open(settings, settings.findViewById(R.id.rl_modify_pwd));
        // The old password is secret1, the one expected from Screens.signIn.
        type(change, R.id.old_pwd, "secret1");
        type(change, R.id.new_pwd, "secret7");
        type(change, R.id.again, "secret8");
        tap(change.findViewById(R.id.sure_btn));
        // A mismatched repeat of the new password is refused with this toast.
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.again, "secret7");
        tap(change.findViewById(R.id.sure_btn));
        until("the change", change::isFinishing);
        // As with registration, the new plain password must not appear in userInfo.
        assertFalse(change.getSharedPreferences("userInfo", 0).getAll().containsValue("secret7"));
        assertTrue(logsIn(account, "secret7"));
    }

    @Test
    public void theProfileIsEditedAndSaved() {
        Screens.signIn();
        BTCMainActivity main = Screens.main();
        PopActivity edit = open(main, Screens.myPage(main).findViewById(R.id.fl_user_info));
        // Waits until the loaded profile has filled the name field before typing over it.
        until("the profile", () -> text(edit, R.id.username).length() > 0);
        type(edit, R.id.username, "新名字");
        tap(edit.findViewById(R.id.user_avatar));
        // The camera permission is granted before the camera option in the avatar dialog is
        // chosen.
        shadowOf(edit.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.came));
        android.content.Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The camera must be given a content URI to write to.
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
        // Request code 1 goes straight to the current fragment as the camera's return; the
        // fragment must then start a crop activity with a content URI as its data.
        PopActivity.gCurrentFragment.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("content", shadowOf(edit).getNextStartedActivityForResult().intent.getData().getScheme());
        // The crop result is an 8x8 bitmap under the data extra, delivered with request code 2.
        android.content.Intent cropped = new android.content.Intent().putExtra("data",
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        PopActivity.gCurrentFragment.onActivityResult(2, Activity.RESULT_OK, cropped);
        tap(edit.findViewById(R.id.toprightbtn));
        // Polls the user API until both the new name and a non-empty image are saved.
        until("the saved name and avatar", () -> {
            JSONObject user = Screens.answer(l -> Screens.api().doUserGet(new UserGetRequest(), l)).optJSONObject("data");
            return "新名字".equals(user.optString("username")) && !user.optString("img").isEmpty();
        });
    }

    @Test
    public void facebookLoginWithNoServiceEndsWithoutACrash() {
        BTCMainActivity main = Screens.main();
        PopActivity pre = open(main, Screens.myPage(main).findViewById(R.id.ll_usrwithoutlogin));
        tap(pre.findViewById(R.id.ll_facebook));
        // The ll_facebook row starts an activity for a result; answering it with RESULT_CANCELED
        // and no data must leave the pre-login screen open with no session.
        android.content.Intent facebook = shadowOf(pre).getNextStartedActivityForResult().intent;
        shadowOf(pre).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertFalse(pre.isFinishing());
        assertTrue(TextUtils.isEmpty(SharedPrefsUtil.getInstance(pre).getSession()));
    }

    @Test
    public void signingOutClearsTheSession() {
        Screens.signIn();
        PopActivity settings = settings();
        tap(settings.findViewById(R.id.signout));
        // The session must already be clear right after the tap, before the next screen is
        // followed.
        assertTrue(TextUtils.isEmpty(SharedPrefsUtil.getInstance(settings).getSession()));
        Screens.follow(settings);
        // After signing out, the app goes to the pre-login fragment.
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
    }

    @Test
    public void theLanguageIsSetAndTheMainScreenRestarts() {
        Screens.signIn();
        BTCMainActivity main = Screens.main();
        PopActivity language = open(main, Screens.myPage(main).findViewById(R.id.rl_my_lanuage));
        assertTrue(PopActivity.gCurrentFragment instanceof LaunageSettingFragment);
        // rl_fanti_pwd selects the option that must be stored as language type 1 and reach the
        // server as zh-tw, and the signout view on this screen is tapped to apply it.
        tap(language.findViewById(R.id.rl_fanti_pwd));
        tap(language.findViewById(R.id.signout));
        until("the language kept", () -> "1".equals(SharedPrefsUtil.getInstance(language).getLanuageType()));
        // The restart may be started from either activity, so both are peeked.
        until("the main screen restarted", () -> shadowOf(main).peekNextStartedActivity() != null
                || shadowOf(language).peekNextStartedActivity() != null);
        assertEquals("zh-tw", Screens.answer(l -> Screens.api().doUserGet(new UserGetRequest(), l))
                .optJSONObject("data").optString("lang"));
    }

    @Test
    public void settingsShowTheVersionClearTheCacheAndOpenAbout() {
        Screens.signIn();
        PopActivity settings = settings();
        // The version label must read exactly V1.0.
        assertEquals("V1.0", text(settings, R.id.version_tv));
        // A key stored in SharedPreferencesUtil shows whether clearing the cache wipes those
        // preferences: after the dialog's positive button, reading it back must give null.
        SharedPreferencesUtil.getInstance().putString("kept", "x");
        tap(settings.findViewById(R.id.rl_clear_cache));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(null, SharedPreferencesUtil.getInstance().getString("kept"));
        tap(settings.findViewById(R.id.rl_about_baili));
        Screens.follow(settings);
        // The about row must open a WebViewFragment.
        assertTrue(PopActivity.gCurrentFragment instanceof WebViewFragment);
    }

    @Test
    public void feedbackIsSent() {
        Screens.signIn();
        PopActivity settings = settings();
        PopActivity feedback = open(settings, settings.findViewById(R.id.rl_yjfk));
        assertTrue(PopActivity.gCurrentFragment instanceof FeedbackFragment);
        tap(feedback.findViewById(R.id.tv_submit));
        // An empty submission is refused with this toast, while a filled one finishes the screen.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "希望多些书");
        tap(feedback.findViewById(R.id.tv_submit));
        until("the feedback sent", feedback::isFinishing);
    }

    @Test
    public void messagesAreListed() {
        Screens.signIn();
        BTCMainActivity main = Screens.main();
        PopActivity messages = open(main, Screens.myPage(main).findViewById(R.id.rl_my_message));
        assertTrue(PopActivity.gCurrentFragment instanceof MessageFragment);
        // The list must have at least one row, and the username view must show this welcome title.
        until("the welcome message", () -> Screens.count(messages.findViewById(R.id.collect_list)) >= 1
                && "欢迎注册".equals(text(messages, R.id.username)));
    }

    @Test
    public void theMainScreenSaysWhenTheServiceHasStopped() throws Exception {
        // Writes these settings to a file at a path relative to the working directory, after which
        // the main screen must show its stopped-service page.
        File settings = new File("../stubs/work/settings.json");
        try (FileWriter w = new FileWriter(settings)) {
            w.write("{\"app_outer_website_on\": \"1\", \"is_china\": \"1\"}");
        }
        try {
            BTCMainActivity main = Screens.main();
            until("the stopped page", () -> main.findViewById(R.id.ll_content_no).getVisibility() == View.VISIBLE);
            assertEquals("App已停止服务", text(main, R.id.ll_empty_text));
        } finally {
            // Deleting the file in finally keeps the setting from reaching later tests, even when
            // an assertion fails.
            settings.delete();
        }
    }

    @Test
    public void theProfileRefusesAnEmptyNameAndABadEmail() {
        Screens.signIn();
        BTCMainActivity main = Screens.main();
        PopActivity edit = open(main, Screens.myPage(main).findViewById(R.id.fl_user_info));
        until("the profile", () -> text(edit, R.id.username).length() > 0);
        // A name made of a single space must be refused like an empty one.
        type(edit, R.id.username, " ");
        tap(edit.findViewById(R.id.toprightbtn));
        assertEquals("请输入会员昵称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.username, "名字");
        // With a valid name in place, an empty email gets its own toast.
        type(edit, R.id.email, "");
        tap(edit.findViewById(R.id.toprightbtn));
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTokenThatTheStandInNoLongerKnowsIsRefusedAtTheStart() {
        // The unknown token is stored as the session before StartActivity runs, so the start-up
        // check meets it.
        SharedPrefsUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setSession("unknown-token");
        Activity start = org.robolectric.Robolectric.buildActivity(com.lanlevel.app.activity.StartActivity.class).setup().get();
        until("the stand-in's refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The start goes on to the main screen all the same.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The two-second idle above runs delayed work on the main looper, so by now the main
        // screen's start has been recorded.
        assertEquals(BTCMainActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
