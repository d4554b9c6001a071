/*
 * IntentService that stores parsed WhatsApp messages and then alerts the user about deleted ones.
 * Each intent is handled on the IntentService worker thread in a fixed order: save the batch, show
 * notifications for senders that have unnotified deletions, then mark everything as notified. Each
 * step rethrows any exception through ErrorHandler.rethrow with its own code. onHandleIntent
 * reports the first failure and skips the steps after it.
 */
package com.brirorix.whatsdelete.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.brirorix.whatsdelete.DataBase.MessageDatabase;
import com.brirorix.whatsdelete.helper.EntityMapper;
import com.brirorix.whatsdelete.helper.NotificationHelper;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.exception.ErrorHandler;
import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.Utils;

import java.util.List;

public class SaveNotificationService extends IntentService {

    public final int notificationId = 101;

    public SaveNotificationService() {
        super("SaveNotificationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays in the foreground from creation until onDestroy removes the notification with
        // stopForeground(true).
        startForeground(notificationId, NotificationHelper.buildForegroundNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        try {
            List<WhatsAppMessage> whatsAppMessages = (List<WhatsAppMessage>) Utils.getIntentExtra(workIntent, Constants.intentDataKey);
            if (Utils.isCollectionNotEmpty(whatsAppMessages)) {
                saveNotifications(whatsAppMessages);
            }
            // Runs even when the intent carried no messages, so earlier unnotified deletions are
            // still announced.
            notifyDeletedMessages();
            // Must come after notifyDeletedMessages; marking first would leave
            // getUnnotifiedSenders with nothing to return.
            markDeletedAsNotified();
        } catch (AppException exception) {
            ErrorHandler.report(exception);
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // super.onStartCommand queues the intent for the worker thread, and its return value is
        // replaced with START_STICKY.
        return START_STICKY;
    }

    /**
     * Maps the parcelable messages to database entities and applies each one in turn. A deletion
     * marks the stored message with the same sender and timestamp as deleted. Any other message is
     * inserted only if no row with the same sender, timestamp and text exists, so a repeated
     * notification does not create a duplicate row.
     */
    private void saveNotifications(List<WhatsAppMessage> messages) throws AppException {
        try {
            final List<com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage> whatsAppMessages = EntityMapper.toEntityList(messages);
            final MessageDatabase db = MessageDatabase.getInstance();

            for (com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage whatsAppMessage : whatsAppMessages) {
                final String sender = whatsAppMessage.getSender();
                final long timeStamp = whatsAppMessage.getTimeStamp();
                final String message = whatsAppMessage.getMessage();
                final boolean isDeleteMessage = whatsAppMessage.isDeletedMessage();

                if (isDeleteMessage) {
                    com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage modelToUpdate = db.findMessage(sender, timeStamp);
                    // A deletion with no matching stored message is ignored, and nothing is
                    // inserted for it.
                    if (modelToUpdate != null) {
                        modelToUpdate.setDeletedMessage(true);
                        db.updateMessage(modelToUpdate);
                    }
                } else {
                    com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage modelExist = db.findMessage(sender, timeStamp, message);
                    if (modelExist == null) {
                        db.insertMessage(whatsAppMessage);
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception, including a runtime one from the database, is wrapped under this
            // step's code.
            ErrorHandler.rethrow(1005, exception);
        }
    }

    private void markDeletedAsNotified() throws AppException {
        try {
            final MessageDatabase db = MessageDatabase.getInstance();
            db.markAllAsNotified();
        } catch (Exception exception) {
            ErrorHandler.rethrow(1007, exception);
        }
    }

    /**
     * Reads the senders that have unnotified deleted messages and shows notifications for them; if
     * the list is empty, nothing is shown.
     */
    public void notifyDeletedMessages() throws AppException {
        try {
            final MessageDatabase db = MessageDatabase.getInstance();
            final List<String> senders = db.getUnnotifiedSenders();

            if (Utils.isCollectionNotEmpty(senders)) {
                NotificationHelper.showDeletedMessageNotifications(senders);
            }

        } catch (Exception exception) {
            ErrorHandler.rethrow(1006, exception);
        }
    }
}
