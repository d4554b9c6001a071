package com.brirorix.whatsdelete.DataBase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.brirorix.whatsdelete.DataBase.dao.MessageDao;
import com.brirorix.whatsdelete.DataBase.dao.MessageDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class DataBase_Impl extends DataBase {
    private volatile MessageDao _messageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_WHATS_APP_MESSAGES` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender` TEXT, `message` TEXT, `timeStamp` INTEGER NOT NULL, `isDeletedMessage` INTEGER NOT NULL, `isNotificationShown` INTEGER NOT NULL, `isGroupMessage` INTEGER NOT NULL, `senderInGroup` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c516cd75dd7aea14cd33654b935b8b51\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `TABLE_WHATS_APP_MESSAGES`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (DataBase_Impl.this.mCallbacks != null) {
                    int size = DataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                DataBase_Impl.this.mDatabase = db;
                DataBase_Impl.this.internalInitInvalidationTracker(db);
                if (DataBase_Impl.this.mCallbacks != null) {
                    int size = DataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(8);
                hashMap.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1));
                hashMap.put("sender", new TableInfo.Column("sender", "TEXT", false, 0));
                hashMap.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                hashMap.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
                hashMap.put("isDeletedMessage", new TableInfo.Column("isDeletedMessage", "INTEGER", true, 0));
                hashMap.put("isNotificationShown", new TableInfo.Column("isNotificationShown", "INTEGER", true, 0));
                hashMap.put("isGroupMessage", new TableInfo.Column("isGroupMessage", "INTEGER", true, 0));
                hashMap.put("senderInGroup", new TableInfo.Column("senderInGroup", "TEXT", false, 0));
                TableInfo expected = new TableInfo("TABLE_WHATS_APP_MESSAGES", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "TABLE_WHATS_APP_MESSAGES");
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle TABLE_WHATS_APP_MESSAGES(com.brirorix.whatsdelete.DataBase.Entity.WhatsAppMsgDBModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
        }, "c516cd75dd7aea14cd33654b935b8b51", "ab4c16dc5da217ff85cf5923925bccd7");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "TABLE_WHATS_APP_MESSAGES");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `TABLE_WHATS_APP_MESSAGES`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public MessageDao getMessageDao() {
        MessageDao messageDao;
        if (this._messageDao != null) {
            return this._messageDao;
        }
        synchronized (this) {
            if (this._messageDao == null) {
                this._messageDao = new MessageDaoImpl(this);
            }
            messageDao = this._messageDao;
        }
        return messageDao;
    }
}
