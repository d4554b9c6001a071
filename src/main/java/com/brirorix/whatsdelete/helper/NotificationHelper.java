/*
 * Builds and posts notifications through one shared channel. buildNotification is the common
 * builder: it sets the icon, the texts and the channel, and on Android O and later it registers
 * that channel. The foreground notification and the deleted-message alerts both start from it.
 * Each sender keeps a notification id stored through AppStateAccessor, so a later alert for the
 * same sender replaces the earlier one instead of adding another.
 */
package com.brirorix.whatsdelete.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.Utils;
import com.brirorix.whatsdelete.userinterface.activity.MainActivity;

import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class NotificationHelper {

    /**
     * Used both as the builder's channel id and as the id of the channel created on Android O and
     * later, so every notification lands in this one channel.
     */
    private static String channelId = "NOTIFICATION_CHANNEL";

    /**
     * Returns the sender's stored id, or draws random ids in [minNotificationId, maxNotificationId] until
     * one held by no other sender turns up, then stores it. With bounds 5 and 9, nextInt(5) + 5
     * yields 5 to 9. Once there are as many senders as ids in the range, the id drawn is taken as
     * it is and shared with an earlier sender. The table must already be set in AppState.
     */
    public static int getNotificationId(String sender) {
        Hashtable<String, Integer> notificationIds = AppStateAccessor.getNotificationIds();
        if (notificationIds.containsKey(sender)) {
            // A sender seen before gets back the same id, which lets a new notification replace
            // the old one.
            return notificationIds.get(sender);
        } else {
            int min = Constants.minNotificationId;
            int max = Constants.maxNotificationId;
            int notificationId = 0;
            do {
                // A new Random is made on each draw. With min 5 and max 9, nextInt(5) + 5 gives a
                // value from 5 to 9.
                notificationId = new Random().nextInt((max - min) + 1) + min;

            } while (notificationIds.containsValue(notificationId) && notificationIds.size() <= max - min);
            // Stores the new id in the shared table and writes the whole table to preferences.
            AppStateAccessor.putNotificationId(sender, notificationId);
            return notificationId;
        }
    }

    public static Notification buildForegroundNotification() {
        Context context = AppStateAccessor.getContext();
        String title = context.getString(R.string.app_name);
        String text = context.getString(R.string.notification_context_msg_helps_application_to_run_in_background);
        NotificationCompat.Builder notificationBuilder =
                NotificationHelper.buildNotification(title,text);
        // Starts from the shared builder and lowers only the priority to the minimum.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
        return notificationBuilder.build();

    }

    public static NotificationCompat.Builder buildNotification(String title, String text){
        Context context = AppStateAccessor.getContext();
        // setChannelId repeats the channel given to the constructor; the call inside the version
        // check repeats it again.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setChannelId(channelId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId,
                            "NOTIFICATION_CHANNEL_NAME",
                            NotificationManager.IMPORTANCE_LOW);

            notificationBuilder.setChannelId(channelId);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Runs on every call on Android O and later; creating a channel again with the same id
            // does not add a second one.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return notificationBuilder;
    }

    public static void showDeletedMessageNotifications(List<String> senderMap){
        Context context = AppStateAccessor.getContext();
        String checkoutWhatsDelete =
                context.getString(R.string.notification_context_checkout_whats_delete);

        if(Utils.isCollectionNotEmpty(senderMap)) {
            // Posts one notification per sender, titled with that sender's name.
            for (String sender : senderMap) {

                String title =
                        context.getString(R.string.notification_context_msg_for_deleted_msg,sender);
                NotificationCompat.Builder notificationBuilder =
                        NotificationHelper.buildNotification(title,checkoutWhatsDelete);

                //Set Activity that show deleted messages.
                Intent intent = new Intent(context,MainActivity.class);
                // Every sender's notification shares alertRequestCode and an identical intent, so
                // they all get the same PendingIntent, which opens MainActivity.
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(context,Constants.alertRequestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);

                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // getNotificationId gives a stable id for each sender, so a repeat alert for a
                // sender replaces that sender's earlier notification.
                notificationManager.notify(getNotificationId(sender), notificationBuilder.build());
            }
        }
    }
}
