package com.brirorix.whatsdelete.DataBase;

import android.arch.b.b.f;
import android.arch.b.b.h;

import com.brirorix.whatsdelete.DataBase.dao.MessageDao;
import com.brirorix.whatsdelete.DataBase.dao.MessageDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class DataBase_Impl extends DataBase {
    private volatile MessageDao _messageDao;

    @Override
    protected android.arch.b.a.c b(android.arch.b.b.a_2 configuration) {
        h openHelper = new h(configuration, new h.a_2(1) {
            @Override
            public void b(android.arch.b.a.b db) {
                db.c("CREATE TABLE IF NOT EXISTS `TABLE_WHATS_APP_MESSAGES` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sender` TEXT, `message` TEXT, `timeStamp` INTEGER NOT NULL, `isDeletedMessage` INTEGER NOT NULL, `isNotificationShown` INTEGER NOT NULL, `isGroupMessage` INTEGER NOT NULL, `senderInGroup` TEXT)");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c516cd75dd7aea14cd33654b935b8b51\")");
            }

            @Override
            public void a(android.arch.b.a.b db) {
                db.c("DROP TABLE IF EXISTS `TABLE_WHATS_APP_MESSAGES`");
            }

            @Override
            protected void d(android.arch.b.a.b db) {
                if (DataBase_Impl.this.c_3 != null) {
                    int size = DataBase_Impl.this.c_3.size();
                    for (int i = 0; i < size; i++) {
                        ((f.b) DataBase_Impl.this.c_3.get(i)).a(db);
                    }
                }
            }

            @Override
            public void c(android.arch.b.a.b db) {
                DataBase_Impl.this.a = db;
                DataBase_Impl.this.a(db);
                if (DataBase_Impl.this.c_3 != null) {
                    int size = DataBase_Impl.this.c_3.size();
                    for (int i = 0; i < size; i++) {
                        ((f.b) DataBase_Impl.this.c_3.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void e(android.arch.b.a.b db) {
                HashMap hashMap = new HashMap(8);
                hashMap.put("rowId", new android.arch.b.b.b.b.a_2("rowId", "INTEGER", true, 1));
                hashMap.put("sender", new android.arch.b.b.b.b.a_2("sender", "TEXT", false, 0));
                hashMap.put("message", new android.arch.b.b.b.b.a_2("message", "TEXT", false, 0));
                hashMap.put("timeStamp", new android.arch.b.b.b.b.a_2("timeStamp", "INTEGER", true, 0));
                hashMap.put("isDeletedMessage", new android.arch.b.b.b.b.a_2("isDeletedMessage", "INTEGER", true, 0));
                hashMap.put("isNotificationShown", new android.arch.b.b.b.b.a_2("isNotificationShown", "INTEGER", true, 0));
                hashMap.put("isGroupMessage", new android.arch.b.b.b.b.a_2("isGroupMessage", "INTEGER", true, 0));
                hashMap.put("senderInGroup", new android.arch.b.b.b.b.a_2("senderInGroup", "TEXT", false, 0));
                android.arch.b.b.b.b expected = new android.arch.b.b.b.b("TABLE_WHATS_APP_MESSAGES", hashMap, new HashSet(0), new HashSet(0));
                android.arch.b.b.b.b existing = android.arch.b.b.b.b.a(db, "TABLE_WHATS_APP_MESSAGES");
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle TABLE_WHATS_APP_MESSAGES(com.brirorix.whatsdelete.DataBase.Entity.WhatsAppMsgDBModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
        }, "c516cd75dd7aea14cd33654b935b8b51", "ab4c16dc5da217ff85cf5923925bccd7");
        return configuration.a.a(android.arch.b.a.c.b.a(configuration.b).a(configuration.c).a(openHelper).a());
    }

    @Override
    protected android.arch.b.b.d c() {
        return new android.arch.b.b.d(this, "TABLE_WHATS_APP_MESSAGES");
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
