/*
 * Checks the message store's rules for duplicates, deletions, query order and notified flags, and
 * how notification ids are allotted per sender. Every database call runs on a separate thread
 * through db, and every test begins from TestApp.fresh.
 */
package com.brirorix.whatsdelete.DataBase;

import android.app.Application;

import com.brirorix.whatsdelete.TestApp;
import com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage;
import com.brirorix.whatsdelete.application.AppApplication;
import com.brirorix.whatsdelete.helper.AppStateAccessor;
import com.brirorix.whatsdelete.helper.NotificationHelper;
import com.brirorix.whatsdelete.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static com.brirorix.whatsdelete.TestApp.parsed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    private Application app;

    @Before
    public void setUp() {
        // Clearing the singleton makes getInstance build a new database object for this test's
        // application instead of reusing the one from a previous test.
        app = TestApp.fresh();
    }

    /**
     * Renders each message as sender:text with a trailing "!" when it is marked deleted, for
     * example "[Ann:hi!, Bob:hi]".
     */
    private static String texts(List<WhatsAppMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (WhatsAppMessage message : messages) {
            texts.add(message.getSender() + ":" + message.getMessage() + (message.isDeletedMessage() ? "!" : ""));
        }
        return texts.toString();
    }

    private static <T> T db(java.util.concurrent.Callable<T> call) {
        return TestApp.offMainThread(call);
    }

    @Test
    public void aMessageIsStoredOnceAndADeletionMarksOnlyTheSameSenderAndTime() {
        // Expected trace: the second Ann/hi/1000 is dropped as a duplicate. "hi again" has the
        // same sender and time but is kept, and so is Ann/hi/2000. Ann's deletion at 2000 marks
        // only the message at 2000, not Bob's message or Ann's at 1000. Neither deletion text is
        // stored itself, so Cid, who has no earlier message, ends up with nothing. Ann's list
        // starts with the 2000 message, which matches a newest-first order.
        TestApp.save(app, parsed("Ann", "hi", 1000), parsed("Ann", "hi", 1000), parsed("Ann", "hi again", 1000),
                parsed("Ann", "hi", 2000), parsed("Bob", "hi", 1000));
        TestApp.save(app, parsed("Ann", "This message was deleted", 2000), parsed("Cid", "This message was deleted", 1000));
        assertEquals("[Ann:hi!, Ann:hi, Ann:hi again]", texts(db(() -> MessageDatabase.getInstance().getMessages("Ann"))));
        assertEquals("[Bob:hi]", texts(db(() -> MessageDatabase.getInstance().getMessages("Bob"))));
        assertTrue(db(() -> MessageDatabase.getInstance().getMessages("Cid")).isEmpty());
    }

    @Test
    public void eachSenderKeepsItsOwnNotificationIdAcrossRestarts() throws Exception {
        int ann = NotificationHelper.getNotificationId("Ann");
        int bob = NotificationHelper.getNotificationId("Bob");
        assertNotEquals(ann, bob);
        assertEquals(ann, NotificationHelper.getNotificationId("Ann"));
        assertTrue(ann >= Constants.minNotificationId && ann <= Constants.maxNotificationId);
        ((AppApplication) app).onCreate();
        assertEquals(ann, NotificationHelper.getNotificationId("Ann"));
        assertEquals(bob, NotificationHelper.getNotificationId("Bob"));

        for (int id = Constants.minNotificationId; id <= Constants.maxNotificationId; id++) {
            AppStateAccessor.putNotificationId("sender " + id, id);
        }
        int shared = CompletableFuture.supplyAsync(() -> NotificationHelper.getNotificationId("Late")).get(10, TimeUnit.SECONDS);
        assertTrue(shared >= Constants.minNotificationId && shared <= Constants.maxNotificationId);
    }

    @Test
    public void theQueriesFilterAndOrderAsTheScreensNeed() {
        TestApp.store("Bob", "b1", 3000, true, null);
        TestApp.store("Ann", "a1", 1000, true, null);
        TestApp.store("Ann", "a2", 4000, false, null);
        TestApp.store("Cid", "c1", 2000, true, null);
        MessageDatabase db = db(MessageDatabase::getInstance);
        // Senders come back in alphabetical order, and each appears once even though Ann has two
        // messages.
        assertEquals("[Ann, Bob, Cid]", db(db::getAllSenders).toString());
        assertEquals("[Ann:a2, Ann:a1!]", texts(db(() -> db.getMessages("Ann"))));
        // Only deleted messages are listed, newest first: Bob 3000, Cid 2000, Ann 1000. Ann's a2
        // is excluded because it is not deleted.
        assertEquals("[Bob:b1!, Cid:c1!, Ann:a1!]", texts(db(db::getDeletedMessages)));
        List<String> unnotified = db(db::getUnnotifiedSenders);
        // The order of unnotified senders is not fixed, so only the size and membership are
        // checked.
        assertEquals(3, unnotified.size());
        assertTrue(unnotified.containsAll(java.util.Arrays.asList("Ann", "Bob", "Cid")));
        assertNull(db(() -> db.findMessage("Ann", 9999)));

        db(() -> {
            db.markAllAsNotified();
            return null;
        });
        assertTrue(db(db::getUnnotifiedSenders).isEmpty());
        // After markAllAsNotified, a2 (not deleted) stays unflagged and a1 (deleted) is flagged,
        // so the marking reaches only deleted messages.
        assertFalse(db(() -> db.findMessage("Ann", 4000)).isShownAsNotification());
        assertTrue(db(() -> db.findMessage("Ann", 1000)).isShownAsNotification());
    }
}
