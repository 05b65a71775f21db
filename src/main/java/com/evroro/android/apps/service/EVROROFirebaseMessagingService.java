/*
 * Turns incoming Firebase Cloud Messaging messages into local system notifications.
 * onMessageReceived drops messages that have no notification payload or an empty body. It hands
 * the body and the data map to createNotification, which builds the notification, stores the
 * message through NotificationDB and posts it. On API 26 and later, sound and importance come from
 * a notification channel keyed by the package name; on older versions the same settings go on the
 * builder itself.
 */
package com.evroro.android.apps.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.evroro.android.apps.NotificationActivity;
import com.evroro.android.apps.R;
import com.evroro.android.apps.dal.NotificationDB;
import com.evroro.android.apps.utility.NotificationID;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class EVROROFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Fetched from the context on first use in createNotification and reused for every later
     * message this service instance handles.
     */
    private NotificationManager notifManager;

    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) {
            return;
        }
        // Only a non-null, non-empty body leads to a notification, so an empty body is dropped
        // just like a data-only message.
        String body = remoteMessage.getNotification().getBody();
        if (body != null && !body.isEmpty()) {
            try {
                createNotification(remoteMessage.getNotification().getBody(), remoteMessage.getData(), getApplicationContext());
            } catch (Exception e) {
            }

        }
    }

    private void createNotification(String aMessage, Map<String, String> data, Context context) {

        // Points at the bundled raw sound resource, so both the channel and the pre-API-26 builder
        // play that file rather than the system default sound.
        Uri defaultNotificationSoundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_bell);
        String NOTIFICATION_CHANNEL_ID = getPackageName();
        String NOTIFICATION_CHANNEL_NAME = getPackageName();

        Intent intent = new Intent(this, NotificationActivity.class);

        // Request code 0 with the same Intent every time means all notifications share one
        // PendingIntent; FLAG_UPDATE_CURRENT updates that one instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String name = "Dakshin Gujarat Vij Company Ltd.";

        String id = NOTIFICATION_CHANNEL_ID;
        if (notifManager == null) {
            notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Notification channels exist only from API 26 on; below that, sound and priority have to
        // be set on each notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            int notificationId = NotificationID.getID();
            // The app cannot change a channel's sound or importance after the channel is created,
            // so it is built only when absent. Editing the sound or importance here has no effect
            // on devices that already have the channel.
            NotificationChannel mChannel = notifManager.getNotificationChannel(id);

            if (mChannel == null) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                mChannel = new NotificationChannel(id, NOTIFICATION_CHANNEL_NAME, importance);
                mChannel.setSound(defaultNotificationSoundUri, audioAttributes);
                notifManager.createNotificationChannel(mChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);
            builder.setContentTitle(name)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(aMessage)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(aMessage));
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // The message is saved before it is posted. A data map without a "type" entry saves
            // an empty type.
            NotificationDB.SaveNotification(aMessage, data.get("type") != null ? data.get("type") : "", context);
            notifManager.notify(notificationId, notification);
        } else {
            int notificationId = NotificationID.getID();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);
            builder.setContentTitle(name)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(aMessage)
                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .setSound(defaultNotificationSoundUri)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(aMessage));
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            NotificationDB.SaveNotification(aMessage, data.get("type") != null ? data.get("type") : "", context);
            notifManager.notify(notificationId, notification);
        }


    }

}
