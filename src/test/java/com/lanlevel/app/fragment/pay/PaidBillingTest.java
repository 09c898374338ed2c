/*
 * Runs one coin purchase end to end against an in-process billing service: the shadow reports Play
 * services present, and Store is bound in place of the store's billing service. The test taps
 * through the charge screen and waits for Store.getBuyIntent to record a payload and for the buy
 * screen to be started for a result. It then answers that request with purchase JSON built from
 * the chosen sku and the recorded payload. The balance read by coins() must then equal the number
 * in the sku.
 */
package com.lanlevel.app.fragment.pay;

import static com.lanlevel.app.Screens.count;
import static com.lanlevel.app.Screens.tap;
import static com.lanlevel.app.Screens.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanlevel.app.AppTestRunner;
import com.lanlevel.app.Screens;
import com.lanlevel.app.activity.BTCMainActivity;
import com.quanenor.api.request.UserGetRequest;
import com.quyudu.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * Buying coins when the device has Google Play: this test alone gives the app Play services and a
 * billing service of its own that sells what it is asked for.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = PaidBillingTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class PaidBillingTest {

    /** Google Play services, present (for this test only). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        /**
         * Robolectric calls this in place of GoogleApiAvailability.isGooglePlayServicesAvailable;
         * 0 is ConnectionResult.SUCCESS, and the instrumentedPackages entry in Config is what lets
         * the shadow apply to that Play services class.
         */
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    /** A billing service (for this test only) that sells any product and keeps no purchases. */
    static class Store extends IInAppBillingService.Stub {
        /**
         * Set by getBuyIntent; once non-null, the app has asked to buy, and the value is echoed
         * back in the purchase data.
         */
        String payload;

        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // 0 is the billing API's OK response, so billing is reported as supported for every
            // version and type.
            return 0;
        }

        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            // Keeps the payload the app sent so the purchase answer can carry the same value.
            payload = developerPayload;
            Bundle buy = new Bundle();
            buy.putInt("RESPONSE_CODE", 0);
            // The buy PendingIntent carries the sku as an extra, so the test can read which
            // package the app chose.
            buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("store.BUY").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
            return buy;
        }

        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle owned = new Bundle();
            owned.putInt("RESPONSE_CODE", 0);
            // An empty purchase list means the app finds nothing already owned.
            owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            return owned;
        }

        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            // Every consume is reported OK.
            return 0;
        }
    }

    private static int coins() {
        // Reads the balance the same way as CoinTest: data.score from the user answer, parsed as
        // an int.
        return Integer.parseInt(Screens.answer(l -> Screens.api().doUserGet(new UserGetRequest(), l))
                .optJSONObject("data").optString("score"));
    }

    @Test
    public void aPaidPurchaseCreditsThePackagesCoins() {
        Screens.signIn();
        Store store = new Store();
        // Robolectric hands Store back whenever the app binds with this action and package, so the
        // app's billing connection talks to Store.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "Billing"), store);
        BTCMainActivity main = Screens.main();
        tap(Screens.myPage(main).findViewById(R.id.tv_recharge));
        TestChargeActivity charge = Screens.follow(main);
        until("the packages", () -> count(charge.findViewById(R.id.gv_charge_list)) == 2);
        // cb_google_notice is ticked before buy is tapped.
        tap(charge.findViewById(R.id.cb_google_notice));
        tap(charge.findViewById(R.id.tv_read_now));
        // Both conditions are needed: the payload shows Store was asked to sell, and the peeked
        // intent shows the buy screen was started for a result.
        until("the store's buy screen", () -> store.payload != null
                && shadowOf(charge).peekNextStartedActivityForResult() != null);
        // getNextStartedActivityForResult takes the pending request, so receiveResult can answer
        // it.
        ShadowActivity.IntentForResult buy = shadowOf(charge).getNextStartedActivityForResult();
        Intent bought = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + buy.intent.getStringExtra("sku")
                        + "\",\"developerPayload\":\"" + store.payload + "\",\"purchaseToken\":\"token1\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "signature");
        // receiveResult routes the answer to the charge activity's onActivityResult with the
        // request code it used to start the buy screen.
        shadowOf(charge).receiveResult(buy.intent, Activity.RESULT_OK, bought);
        // The number after coins_ in the sku is the expected credit, so coins_100 would give 100;
        // the equality holds only if the new account starts at zero.
        int packageCoins = Integer.parseInt(buy.intent.getStringExtra("sku").replace("coins_", ""));
        until("the package's coins", () -> coins() == packageCoins);
    }
}
