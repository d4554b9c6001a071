/*
 * Declares the message store's operations: adding and updating a message, looking one up by sender
 * and time, listing messages and senders, and tracking which deleted messages have been notified.
 */
package com.brirorix.whatsdelete.DataBase.dao;

import com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage;

import java.util.List;

/**
 * Dao for accessing Message rows.
 */
public interface MessageDao {

    void insert(WhatsAppMessage whatsAppMessage);

    int update(WhatsAppMessage whatsAppMessage);

    WhatsAppMessage findBySenderAndTime(String sender, long timeStamp);

    WhatsAppMessage findBySenderTimeAndMessage(String sender, long timeStamp, String message);

    List<WhatsAppMessage> getMessagesBySender(String sender);

    List<String> getAllSenders();

    List<WhatsAppMessage> getDeletedMessages();

    List<String> getUnnotifiedSenders();

    int markAllAsNotified();
}
