/*
 * Checks the notification parser's rules under Robolectric. It covers how the per-entry form and
 * the single-message form become messages, which deletion texts count, how a group member is
 * found, which malformed bundles fail with which error codes, and which package names count as the
 * messenger's. Every parse goes through parse(), so only the extras change from case to case.
 */
package com.brirorix.whatsdelete.helper;

import android.os.Bundle;
import android.text.SpannableString;

import com.brirorix.whatsdelete.TestApp;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.model.WhatsAppMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.brirorix.whatsdelete.TestApp.extras;
import static com.brirorix.whatsdelete.TestApp.wear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ParserRulesTest {

    /**
     * Posts the extras under package "com.whatsapp" with tag "chat", the package and tag the
     * parser is expected to accept.
     */
    private static List<WhatsAppMessage> parse(Bundle extras) throws AppException {
        return NotificationParser.parseNotification(TestApp.posted("com.whatsapp", "chat", extras));
    }

    /**
     * Returns the nested conversation bundle so a test can remove or replace keys inside it. It
     * throws a NullPointerException if either nested bundle is missing.
     */
    private static Bundle conversation(Bundle extras) {
        return extras.getBundle("android.car.EXTENSIONS").getBundle("car_conversation");
    }

    @Test
    public void theWearFormGivesOneMessagePerEntryFromTheFirstParticipant() throws AppException {
        // The fourth entry holds its text as a SpannableString rather than a String. The test
        // expects styled text to be read as plain text and still match the deletion phrase.
        Bundle styled = wear(null, 4000, null);
        styled.putCharSequence("text", new SpannableString("This message was deleted"));
        // Four entries give four messages in order: plain "hi", an entry from member Bob with
        // upper-case deletion text, a deletion text with a trailing space and an empty sender, and
        // the styled entry.
        List<WhatsAppMessage> messages = parse(extras("Ann", wear("hi", 1000, null),
                wear("this message was DELETED", 2000, "Bob"), wear("This message was deleted ", 3000, ""), styled));
        assertEquals(4, messages.size());
        // An empty-string sender is not a group member, so the message is not a group one and its
        // sender is the conversation's first participant, "Ann".
        assertEquals("Ann", messages.get(2).getSender());
        assertEquals(1000, messages.get(0).getTimeStamp());
        assertFalse(messages.get(0).isGroup());
        // Case is ignored when matching, so "this message was DELETED" counts as a deletion.
        assertTrue(messages.get(1).isDeleted());
        assertTrue(messages.get(1).isGroup());
        assertEquals("Bob", messages.get(1).getSenderInGroup());
        assertEquals("@Bob: this message was DELETED", NotificationParser.formatSummary(messages.get(1)));
        // The trailing space stops the match, so the third entry is not marked deleted.
        assertFalse(messages.get(2).isDeleted());
        assertFalse(messages.get(2).isGroup());
        assertEquals("This message was deleted", messages.get(3).getMessage());
        assertTrue(messages.get(3).isDeleted());
    }

    @Test
    public void theCarFormGivesOneMessageWithTheGroupMemberFromTheTitle() throws AppException {
        // With no per-entry messages, the single-message form is read; its timestamp is expected
        // to be 5000.
        Bundle extras = extras("Team");
        extras.putString("android.text", "This message was deleted");
        // The title "Bob @ Team" is split at the '@'. The member keeps its trailing space, "Bob ",
        // because nothing trims it.
        extras.putString("android.title", "Bob @ Team");
        WhatsAppMessage message = parse(extras).get(0);
        assertEquals("Team", message.getSender());
        assertEquals(5000, message.getTimeStamp());
        assertTrue(message.isDeleted());
        assertTrue(message.isGroup());
        assertEquals("Bob ", message.getSenderInGroup());

        extras.putString("android.title", "Ann");
        // A lone zero-width space is blank, and the message is expected to be neither deleted nor
        // a group one.
        extras.putString("android.text", "\u200b");
        message = parse(extras).get(0);
        assertFalse(message.isGroup());
        assertFalse(message.isDeleted());

        extras.putCharSequence("android.text", new SpannableString("This message was deleted"));
        message = parse(extras).get(0);
        assertEquals("This message was deleted", message.getMessage());
        assertTrue(message.isDeleted());

        // An empty messages array in the conversation gives a null text that is not deleted, even
        // though android.text still holds the deletion phrase.
        conversation(extras).putParcelableArray("messages", new Bundle[0]);
        message = parse(extras).get(0);
        assertNull(message.getMessage());
        assertFalse(message.isDeleted());
    }

    @Test
    public void malformedNotificationsFailWithTheirCodes() {
        // A conversation without participants is not an error; the sender comes out as an empty
        // string.
        Bundle noParticipants = extras("Ann", wear("hi", 1, null));
        conversation(noParticipants).remove("participants");
        Bundle noTimestamp = extras("Ann");
        conversation(noTimestamp).remove("timestamp");
        Bundle strangeEntry = extras("Ann");
        strangeEntry.putParcelableArray("android.messages", new android.content.Intent[]{new android.content.Intent()});
        try {
            assertEquals("", parse(noParticipants).get(0).getSender());
        } catch (AppException e) {
            fail(e.toString());
        }
        // Cases and codes pair by index: an empty bundle fails with 1001, a messages array holding
        // an Intent instead of a Bundle with 1002, and a conversation without a timestamp with
        // 1003.
        Bundle[] malformed = {new Bundle(), strangeEntry, noTimestamp};
        int[] codes = {1001, 1002, 1003};
        for (int i = 0; i < malformed.length; i++) {
            try {
                parse(malformed[i]);
                fail("no error for case " + i);
            } catch (AppException e) {
                assertEquals(codes[i], e.getErrorCode());
            }
        }
    }

    @Test
    public void onlyTheMessengersPackageCountsWhateverItsCase() {
        // Package matching ignores case but must be exact, so a suffixed package, an empty string
        // and null are all rejected.
        assertTrue(NotificationParser.isWhatsApp("COM.WhatsApp"));
        assertFalse(NotificationParser.isWhatsApp("com.whatsapp.w4b"));
        assertFalse(NotificationParser.isWhatsApp(""));
        assertFalse(NotificationParser.isWhatsApp(null));
    }
}
