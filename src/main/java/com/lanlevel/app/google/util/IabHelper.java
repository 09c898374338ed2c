/*
 * Wraps the Play billing service's AIDL interface behind callbacks. startSetup must report success
 * before anything else works, because every other operation checks the shared service field and
 * answers notReady while it is null. That field is filled in onServiceConnected and cleared on
 * disconnect or dispose. queryInventoryAsync and consumeAsync make their service calls on the
 * caller's thread and only post the listener to the main looper. launchPurchaseFlow opens the buy
 * screen and holds its listener and request code until the activity passes the result to
 * handleActivityResult.
 */
package com.lanlevel.app.google.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/**
 * In-app billing through the Play Store's billing service (version 3 of its interface), for
 * one-time products that are consumed once bought. startSetup binds to the service; when none is
 * there (as on a device without the Play Store), setup fails with BILLING_UNAVAILABLE and nothing
 * can be bought. The signature of each purchase is checked by the backend, which receives it with
 * the purchase data.
 */
public class IabHelper {

    /**
     * 0, 3 and 6 are the billing service's own response codes; the two negative codes below are
     * this helper's, for failures on the app's side.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final String TAG = "IabHelper";
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final int API_VERSION = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    private IInAppBillingService service;
    private ServiceConnection connection;
    /**
     * requestCode and purchaseListener describe the one purchase in flight; launching another
     * purchase replaces both.
     */
    private int requestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        // The application context both binds and later unbinds the service, so both go through the
        // same context and no activity is held.
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                // Stays BILLING_UNAVAILABLE when the binder cannot be turned into the interface,
                // and becomes BILLING_RESPONSE_RESULT_ERROR (6) when the remote call throws.
                int response = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
                try {
                    if (service != null) {
                        response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    }
                } catch (Exception e) {
                    response = BILLING_RESPONSE_RESULT_ERROR;
                }
                log("Billing setup response " + response);
                // Here the listener runs from the connection callback, which Android delivers on
                // the main thread; when binding fails it is called instead before startSetup
                // returns.
                listener.onIabSetupFinished(new IabResult(response,
                        response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing is not supported."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the package makes the intent explicit, which bindService requires on newer
        // Android versions, and limits the match to the Play Store.
        intent.setPackage("com.android.vending");
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            log(e.toString());
        }
        if (!bound) {
            // Cleared so that dispose does not unbind a connection that was never bound.
            connection = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    private IabResult notReady() {
        return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
    }

    /**
     * Reads the products that the user owns and has not consumed.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        IabResult result;
        if (service == null) {
            result = notReady();
        } else {
            try {
                // A null continuation token asks for the first batch of owned purchases.
                Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
                int response = owned.getInt("RESPONSE_CODE");
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                for (int i = 0; data != null && i < data.size(); i++) {
                    // Data and signatures are paired by index, and a missing signature list gives
                    // each purchase an empty signature. Inventory keys by sku, so of two entries
                    // with one sku the later one stays.
                    inventory.addPurchase(new Purchase(data.get(i), signatures == null ? "" : signatures.get(i)));
                }
                result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Inventory refreshed." : "Error refreshing inventory.");
            } catch (Exception e) {
                // Covers a failing remote call as well as purchase JSON that does not parse;
                // purchases parsed before the failure stay in the inventory that is passed on.
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Error refreshing inventory: " + e);
            }
        }
        final IabResult done = result;
        // Posted even when already on the main thread, so the listener never runs before this
        // method returns.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(done, inventory);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        IabResult result;
        if (service == null) {
            result = notReady();
        } else {
            try {
                // The purchase's token names what to consume; a nonzero service response is passed
                // on as the result's code.
                int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
                result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Consumed " + purchase.getSku() : "Error consuming " + purchase.getSku());
            } catch (Exception e) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Error consuming: " + e);
            }
        }
        final IabResult done = result;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, done);
            }
        });
    }

    /**
     * Starts the Play Store's buy screen for sku; its answer comes to the activity's
     * onActivityResult, which hands it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) {
        if (service == null) {
            // Answered at once, before this method returns, with no purchase.
            listener.onIabPurchaseFinished(notReady(), null);
            return;
        }
        try {
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buy.getInt("RESPONSE_CODE");
            // A nonzero code ends the flow without opening any screen, and the listener gets that
            // code.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pending = buy.getParcelable("BUY_INTENT");
            // Stored only once a buy intent exists, so handleActivityResult matches only a
            // purchase that really started.
            this.requestCode = requestCode;
            this.purchaseListener = listener;
            act.startIntentSenderForResult(pending.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to send intent: " + e), null);
        }
    }

    /**
     * Takes the answer of the buy screen; returns false when the request is not a purchase that
     * this helper started.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A false return tells the caller that the result belongs to some other request and is
        // still theirs to handle.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener runs, so a repeated result for the same code is not reported
        // a second time.
        purchaseListener = null;
        // No data counts as an error, while data without RESPONSE_CODE counts as success. For
        // example, RESULT_CANCELED gives IABHELPER_USER_CANCELLED whatever the code is, and
        // RESULT_OK with code 1 gives 1.
        int response = data == null ? BILLING_RESPONSE_RESULT_ERROR : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(resultCode == Activity.RESULT_CANCELED ? IABHELPER_USER_CANCELLED : response,
                    "Purchase was not completed."), null);
            return true;
        }
        try {
            Purchase purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } catch (Exception e) {
            // Purchase JSON that does not parse ends as IABHELPER_BAD_RESPONSE with no purchase.
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
        }
        return true;
    }

    public void dispose() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        // After this, every operation reports notReady until startSetup succeeds again.
        service = null;
    }
}
