/*
 * Drives each coin feature through the app's own screens while signed in, then checks the balance
 * by asking the API directly through coins(). Helpers either open a screen from my page
 * (fromMyPage) or skip the screens and call the API (redeem, the raw sign-in and pay requests) to
 * set up data first. Most checks poll with until, because screens and API answers arrive
 * asynchronously. The last test feeds two pushes to the messaging service and follows the
 * resulting notification into the book screen.
 */
package com.lanlevel.app.fragment.pay;

import static com.lanlevel.app.Screens.count;
import static com.lanlevel.app.Screens.tap;
import static com.lanlevel.app.Screens.text;
import static com.lanlevel.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.lanlevel.app.AppTestRunner;
import com.lanlevel.app.Screens;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.app.common.MyFirebaseMessagingService;
import com.lanlevel.app.fragment.consumer.ConsumerRecordFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.quanenor.api.request.BookBook_code_convertRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.User_signAddRequest;
import com.quyudu.app.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Coin jobs and push, each from the screen or service as the app opens it.
 */
@RunWith(AppTestRunner.class)
public class CoinTest {

    @Before
    public void setUp() {
        // Every test starts from a signed-in account, so coins() and the coin screens act on that
        // user.
        Screens.signIn();
    }

    private static int coins() {
        // Screens.answer yields the user request's JSON answer, and the balance sits in data.score
        // as a string.
        JSONObject user = Screens.answer(l -> Screens.api().doUserGet(new UserGetRequest(), l));
        // A missing data object gives a NullPointerException, and a missing score gives an empty
        // string that parseInt rejects with NumberFormatException, so a malformed answer fails the
        // test at once.
        return Integer.parseInt(user.optJSONObject("data").optString("score"));
    }

    /**
     * Taps the given row on my page, takes the PopActivity that the tap started, and waits until
     * its fragment is shown before returning it.
     */
    private static PopActivity fromMyPage(int row) {
        BTCMainActivity main = Screens.main();
        tap(Screens.myPage(main).findViewById(row));
        PopActivity pop = Screens.follow(main);
        Screens.shown(pop);
        return pop;
    }

    /**
     * Redeems a code through the API alone, without opening the redeem screen, so the code's coins
     * are credited before the steps that follow.
     */
    private static void redeem(String code) {
        BookBook_code_convertRequest request = new BookBook_code_convertRequest();
        request.code = code;
        Screens.answer(l -> Screens.api().doBookBook_code_convert(request, l));
    }

    @Test
    public void signingInAddsTheDaysCoinsOnceADay() {
        PopActivity sign = fromMyPage(R.id.ll_sign);
        View head = sign.findViewById(R.id.ll_sign);
        // The calendar grid must hold more than 28 cells before the header is tapped, so the month
        // has loaded first.
        until("the month", () -> count(sign.findViewById(R.id.gv_calandar)) > 28);
        tap(head);
        // The null check comes first because getTextOfLatestToast returns null until a toast has
        // been shown.
        until("the coins", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("已领取"));
        int after = coins();
        // Only a lower bound of 10 is checked for the day's first sign-in.
        assertTrue(after >= 10);
        // A one-element array carries the answer out of the lambdas, which may only capture
        // effectively final locals; both the success and the failure callback store into it, so
        // the wait ends either way.
        JSONObject[] refused = new JSONObject[1];
        Screens.api().doUser_signAdd(new User_signAddRequest(), r -> refused[0] = r, r -> refused[0] = r);
        until("the refusal", () -> refused[0] != null);
        // The repeated sign-in must be refused with this result text and must leave the balance
        // where the first one put it.
        assertEquals("今天已经签到过了", refused[0].optString("result"));
        assertEquals(after, coins());
    }

    @Test
    public void aWeeklySalaryIsCollectedOnce() {
        // One API sign-in first fixes the baseline, and the salary's 20 coins are measured against
        // it.
        Screens.answer(l -> Screens.api().doUser_signAdd(new User_signAddRequest(), l));
        int signed = coins();
        PopActivity salary = fromMyPage(R.id.ll_salary);
        ListView list = salary.findViewById(R.id.lv_salary);
        // Both the adapter count and the laid-out children must be 2, since getChildAt only
        // returns rows the list has already laid out.
        until("the salaries", () -> count(list) == 2 && list.getChildCount() == 2);
        tap(list.getChildAt(0).findViewById(R.id.ll_get));
        until("the salary's coins", () -> coins() == signed + 20);
        // The first row's button label must change to the collected text without reopening the
        // screen.
        until("the salary marked", () -> "已领取".equals(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_get)).getText().toString()));
    }

    @Test
    public void aCodeIsRedeemedOnce() {
        PopActivity redeem = fromMyPage(R.id.rl_switch_coin);
        // With the field still empty, tapping redeem must show the prompt toast, which is checked
        // without waiting.
        tap(redeem.findViewById(R.id.tv_switch));
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        ((EditText) redeem.findViewById(R.id.et_switch_code)).setText("WELCOME50");
        tap(redeem.findViewById(R.id.tv_switch));
        // Exactly 50 holds only if the new account starts with no coins, which
        // buyingCoinsWithNoPlayStoreAddsNothing also expects.
        until("the code's coins", () -> coins() == 50);
        until("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.icon_success) != null);
        // The screen stays open while the success dialog shows; tapping the dialog's icon is what
        // finishes it.
        assertFalse(redeem.isFinishing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.icon_success));
        until("the screen closed", redeem::isFinishing);
        // A new redeem screen is opened because the first one has finished.
        PopActivity again = fromMyPage(R.id.rl_switch_coin);
        ((EditText) again.findViewById(R.id.et_switch_code)).setText("WELCOME50");
        tap(again.findViewById(R.id.tv_switch));
        until("the refusal", () -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second use must leave the balance at 50.
        assertEquals(50, coins());
    }

    @Test
    public void theWalletShowsTheBalanceAndEveryPageOfRecords() {
        // Ten paid items plus one redeemed code give the wallet records beyond its first page.
        redeem("READ2026");
        for (String item : new String[]{"104", "105", "106", "203", "204", "205", "304", "305", "306", "403"}) {
            BookPay_itemRequest pay = new BookPay_itemRequest();
            pay.id = item;
            Screens.answer(l -> Screens.api().doBookPay_item(pay, l));
        }
        BTCMainActivity main = Screens.main();
        // rl_my_account is looked up on the main activity itself, not on my page, and the wait
        // covers the time before that view exists.
        until("the shelf's menu", () -> main.findViewById(R.id.rl_my_account) != null);
        tap(main.findViewById(R.id.rl_my_account));
        PopActivity wallet = Screens.follow(main);
        assertTrue(Screens.shown(wallet) instanceof WalletFragment);
        ListView records = wallet.findViewById(R.id.lv_Balance_of_payments);
        until("the first page", () -> count(records) >= 10);
        // Non-digits are stripped, so only the number in the balance label is compared.
        assertEquals("0", text(wallet, R.id.tv_my_restmoney).replaceAll("\\D", ""));
        ((WalletFragment) PopActivity.gCurrentFragment).onLoadMore();
        // The list's adapter is a HeaderViewListAdapter, so the wrapped adapter is used to count
        // and build rows without the header and footer views.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter();
        until("the second page", () -> rows.getCount() == 11 + 1);
        // getView with a null convertView builds a fresh row for position 11, so the check does
        // not depend on which rows are on screen; that row must show +100.
        View reward = rows.getView(11, null, records);
        assertEquals("+100", ((android.widget.TextView) reward.findViewById(R.id.tv_balance_num)).getText().toString());
    }

    @Test
    public void recordsListRechargesAndSpending() {
        // One API sign-in and one paid item seed the records that the two lists must show.
        Screens.answer(l -> Screens.api().doUser_signAdd(new User_signAddRequest(), l));
        BookPay_itemRequest pay = new BookPay_itemRequest();
        pay.id = "104";
        Screens.answer(l -> Screens.api().doBookPay_item(pay, l));
        PopActivity records = fromMyPage(R.id.rl_my_account);
        assertTrue(PopActivity.gCurrentFragment instanceof ConsumerRecordFragment);
        // The record screen holds a ChargeFragment and a RewardFragment; the wait requires 2 rows
        // in the first and 1 in the second.
        until("both lists", () -> Screens.fragment(records, com.lanlevel.app.fragment.consumer.ChargeFragment.class) != null
                && count(Screens.fragment(records, com.lanlevel.app.fragment.consumer.ChargeFragment.class).getView().findViewById(R.id.rv_readlist)) == 2
                && count(Screens.fragment(records, com.lanlevel.app.fragment.consumer.RewardFragment.class).getView().findViewById(R.id.rv_readlist)) == 1);
    }

    @Test
    public void buyingCoinsWithNoPlayStoreAddsNothing() {
        BTCMainActivity main = Screens.main();
        tap(Screens.myPage(main).findViewById(R.id.tv_recharge));
        // Screens.follow returns the activity that the tap started, here the charge screen.
        TestChargeActivity charge = Screens.follow(main);
        until("the packages", () -> count(charge.findViewById(R.id.gv_charge_list)) == 2);
        // Without Play services this toast appears once the packages load, and tapping buy
        // afterwards must credit nothing.
        assertEquals("手机没有安装google play 商店", ShadowToast.getTextOfLatestToast());
        tap(charge.findViewById(R.id.tv_read_now));
        assertEquals(0, coins());
    }

    /**
     * Builds a RemoteMessage from a Bundle the way a push arrives: the gcm.n.body key carries the
     * notification text that the test later reads back, and the other keys are data fields such as
     * the book id.
     */
    private static void push(MyFirebaseMessagingService service, String body, String bookId) {
        android.os.Bundle push = new android.os.Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", body);
        push.putString("title", "新书");
        push.putString("bookId", bookId);
        push.putString("url", "");
        push.putString("showType", "1");
        // onMessageReceived is called directly on the created service instead of the message
        // arriving over the network.
        service.onMessageReceived(new RemoteMessage(push));
    }

    @Test
    public void aPushOpensTheBookItNames() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        push(service, "新书上架", "2");
        push(service, "又一本新书", "4");
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 0 must carry the second body, so the second push is posted under the same
        // id as the first and replaces it.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("又一本新书", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent behind the notification's PendingIntent is what a tap on it would
        // launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        // Starting StartActivity with that very intent and following its next activity must land
        // on the book detail for bookId 4, passed as param2.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, tap).setup().get();
        Screens.follow(start);
        assertTrue(PopActivity.gCurrentFragment instanceof BookDetailTotalFragment);
        assertEquals("4", PopActivity.gCurrentFragment.getArguments().getString("param2"));
    }
}
