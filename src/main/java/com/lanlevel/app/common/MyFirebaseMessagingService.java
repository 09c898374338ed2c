package com.lanlevel.app.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanlevel.app.activity.StartActivity;
import com.quyudu.app.R;

import org.json.JSONObject;

/**
 * These fields live on the service instance, so keys missing from a later data payload keep the
 * values from an earlier message.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "enter";
    private String title = "";
    private String bookId = "";
    private String url = "";
    private int pushShowType = -1;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData());
            try {
                // FCM data values are all strings, so showType arrives as text and is parsed with
                // Integer.valueOf below.
                JSONObject jsonObject = new JSONObject(remoteMessage.getData());
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }
                if (jsonObject.has("bookId")) {
                    bookId = jsonObject.getString("bookId");
                }
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url");
                }
                if (jsonObject.has("showType")) {
                    // A non-numeric showType throws; the catch ignores it, so fields read before
                    // it stay set and pushShowType stays unchanged.
                    pushShowType = Integer.valueOf(jsonObject.getString("showType")) ;
                }
            } catch (Exception e) {

            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody());
            Log.e(TAG, "pushShowType=" + pushShowType + "==title==" + title + "==bookId==" + bookId + "==url==" + url);
        }
    }

    /**
     * Called when a new FCM token is generated.
     */
    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token");

        sendRegistrationToServer(token);
    }


    /**
     * Persist token to third-party servers. Currently does nothing.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, StartActivity.class);
        // If StartActivity is already in the task, the activities above it are removed and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        intent.putExtra("title", title);
        intent.putExtra("bookId", bookId);
        intent.putExtra("showType", pushShowType);
        intent.putExtra("url", url);

        // Request code 0 is always the same: FLAG_UPDATE_CURRENT puts this message's extras into
        // the PendingIntent that an earlier message left, and FLAG_ONE_SHOT lets it be sent only
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.push)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The notification id is always 0, so each new notification replaces the previous one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
