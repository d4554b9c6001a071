package com.brirorix.whatsdelete.DataBase;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.brirorix.whatsdelete.DataBase.dao.MessageDao;
import com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage;
import com.brirorix.whatsdelete.helper.AppStateAccessor;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.exception.ErrorHandler;

import java.util.List;

public class MessageDatabase {

    public static MessageDatabase instance;
    private static DataBase database;
    private static MessageDao messageDao;

    private MessageDatabase(Context context) {
        database = Room.databaseBuilder(context, DataBase.class, "WhatsDeleteDataBase").build();
        messageDao = database.getMessageDao();
    }

    public static synchronized MessageDatabase getInstance() {
        if (instance == null) {
            Context context = AppStateAccessor.getContext();
            instance = new MessageDatabase(context);
        }
        return instance;
    }

    public synchronized WhatsAppMessage findMessage(String sender, long timestamp) throws AppException {
        WhatsAppMessage whatsAppMessage = null;
        try {
            whatsAppMessage = messageDao.findBySenderAndTime(sender, timestamp);
        } catch (Exception e) {
            ErrorHandler.rethrow(2002, e);
        }

        return whatsAppMessage;
    }

    public WhatsAppMessage findMessage(String sender, long timestamp, String message) throws AppException {
        try {
            return messageDao.findBySenderTimeAndMessage(sender, timestamp, message);
        } catch (Exception e) {
            ErrorHandler.rethrow(2003, e);
            return null;
        }
    }

    public synchronized List<WhatsAppMessage> getMessages(String sender) throws AppException {
        List<WhatsAppMessage> messages = null;
        try {
            messages = messageDao.getMessagesBySender(sender);
        } catch (Exception e) {
            ErrorHandler.rethrow(2006, e);
        }

        return messages;
    }

    public synchronized void insertMessage(WhatsAppMessage whatsAppMessage) throws AppException {
        try {
            database.getMessageDao().insert(whatsAppMessage);
        } catch (Exception e) {
            ErrorHandler.rethrow(2001, e);
        }
    }

    public synchronized List<String> getAllSenders() throws AppException {
        List<String> senders = null;
        try {
            senders = database.getMessageDao().getAllSenders();
        } catch (Exception e) {
            ErrorHandler.rethrow(2005, e);
        }
        return senders;
    }

    public synchronized void updateMessage(WhatsAppMessage whatsAppMessage) throws AppException {
        try {
            messageDao.update(whatsAppMessage);
        } catch (Exception e){
            ErrorHandler.rethrow(2004, e);
        }
    }

    public synchronized List<WhatsAppMessage> getDeletedMessages() throws AppException {
        List<WhatsAppMessage> messages = null;
        try {
            messages = messageDao.getDeletedMessages();
        } catch (Exception e){
            ErrorHandler.rethrow(2007, e);
        }
        return messages;
    }

    public synchronized List<String> getUnnotifiedSenders() throws AppException {
        List<String> senders = null;
        try {
            senders = database.getMessageDao().getUnnotifiedSenders();
        } catch (Exception e){
            ErrorHandler.rethrow(2008, e);
        }

        return senders;
    }

    public synchronized void markAllAsNotified() throws AppException {
        try {
            messageDao.markAllAsNotified();
        } catch (Exception e) {
            ErrorHandler.rethrow(2009, e);
        }
    }
}
