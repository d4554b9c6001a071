/*
 * Runs the message store against a Room database, reading and writing the TABLE_WHATS_APP_MESSAGES
 * table. Each read builds a RoomSQLiteQuery, binds its arguments by position, runs it through the
 * shared RoomDatabase, copies each cursor row column by column into a WhatsAppMessage, and closes
 * the cursor and releases the query in a finally block. Writes go through an insertion adapter, an
 * update adapter and a reusable statement that the constructor builds once, and each write runs
 * inside its own transaction that commits only if setTransactionSuccessful was reached. Booleans
 * are stored as 1 or 0 and read back as true for any non-zero value.
 */
package com.brirorix.whatsdelete.DataBase.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Read methods build a fresh query on every call; only the three write helpers created in the
 * constructor are reused across calls.
 */
public class MessageDaoImpl implements MessageDao {
  /**
   * Every query, transaction and write helper in this class goes through this one database
   * instance.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert; its SQL uses INSERT OR IGNORE, so a row that breaks a table constraint is
   * skipped without an exception.
   */
  private final EntityInsertionAdapter __insertionAdapter;

  /**
   * Backs update; it writes every column of the row whose rowId matches the given message.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapter;

  /**
   * Backs markAllAsNotified; each acquire must be paired with a release so the statement can be
   * handed out again.
   */
  private final SharedSQLiteStatement markAllNotifiedStatement;

  /**
   * Only builds the three helpers; no SQL runs here.
   */
  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<WhatsAppMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL so SQLite picks the rowid itself: a message
        // with rowId 0 gets a new id, while one with rowId 5 is written with id 5.
        return "INSERT OR IGNORE INTO `TABLE_WHATS_APP_MESSAGES`(`rowId`,`sender`,`message`,`timeStamp`,`isDeletedMessage`,`isNotificationShown`,`isGroupMessage`,`senderInGroup`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhatsAppMessage value) {
        // Parameter positions follow the column list of the INSERT, so reordering either one means
        // reordering the other.
        stmt.bindLong(1, value.getRowId());
        // A null field is bound as SQL NULL rather than passed to bindString.
        if (value.getSender() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSender());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        stmt.bindLong(4, value.getTimeStamp());
        final int _tmp;
        // Booleans become 1 or 0; the read methods turn any non-zero value back into true.
        _tmp = value.isDeletedMessage() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShownAsNotification() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isGroupMessage() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getSenderInGroup() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSenderInGroup());
        }
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<WhatsAppMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict cancel this statement with an error instead of
        // skipping it; the ninth parameter is the WHERE key.
        return "UPDATE OR ABORT `TABLE_WHATS_APP_MESSAGES` SET `rowId` = ?,`sender` = ?,`message` = ?,`timeStamp` = ?,`isDeletedMessage` = ?,`isNotificationShown` = ?,`isGroupMessage` = ?,`senderInGroup` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhatsAppMessage value) {
        // Binding order matches the SET list, with rowId first.
        stmt.bindLong(1, value.getRowId());
        if (value.getSender() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSender());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        stmt.bindLong(4, value.getTimeStamp());
        final int _tmp;
        _tmp = value.isDeletedMessage() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShownAsNotification() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isGroupMessage() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getSenderInGroup() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSenderInGroup());
        }
        // Bound from the same getRowId value as parameter 1, so the row is found by its id and its
        // id is rewritten unchanged.
        stmt.bindLong(9, value.getRowId());
      }
    };
    this.markAllNotifiedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only deleted rows are touched; rows already flagged are rewritten with the same value
        // and still count toward the affected total.
        final String _query = "UPDATE TABLE_WHATS_APP_MESSAGES SET isNotificationShown = 1 where isDeletedMessage = 1";
        return _query;
      }
    };
  }

  /**
   * Returns the first matching row, or null when none matches; if several rows share the sender
   * and time, which one comes first is not fixed by the query.
   */
  @Override
  public WhatsAppMessage findBySenderAndTime(String sender, long timeStamp) {
    final String _sql = "select * from TABLE_WHATS_APP_MESSAGES where sender = ? and timeStamp =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null sender binds NULL, and in SQL `sender = NULL` never matches, so a null sender always
    // yields null.
    if (sender == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sender);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    // The finally below closes the cursor and returns the query to its pool even if mapping a row
    // throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per call; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfIsDeletedMessage = _cursor.getColumnIndexOrThrow("isDeletedMessage");
      final int _cursorIndexOfIsNotificationShown = _cursor.getColumnIndexOrThrow("isNotificationShown");
      final int _cursorIndexOfIsGroupMessage = _cursor.getColumnIndexOrThrow("isGroupMessage");
      final int _cursorIndexOfSenderInGroup = _cursor.getColumnIndexOrThrow("senderInGroup");
      final WhatsAppMessage _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if(_cursor.moveToFirst()) {
        final WhatsAppMessage _item;
        _item = new WhatsAppMessage();
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final boolean _tmpIsDeletedMessage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeletedMessage);
        // Stored as an integer; any non-zero value reads as true.
        _tmpIsDeletedMessage = _tmp != 0;
        _item.setDeletedMessage(_tmpIsDeletedMessage);
        final boolean _tmpIsNotificationShown;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationShown);
        _tmpIsNotificationShown = _tmp_1 != 0;
        _item.setShownAsNotification(_tmpIsNotificationShown);
        final boolean _tmpIsGroupMessage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupMessage);
        _tmpIsGroupMessage = _tmp_2 != 0;
        _item.setGroupMessage(_tmpIsGroupMessage);
        final String _tmpSenderInGroup;
        _tmpSenderInGroup = _cursor.getString(_cursorIndexOfSenderInGroup);
        _item.setSenderInGroup(_tmpSenderInGroup);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as findBySenderAndTime with the message text added; a null sender or null message
   * binds NULL and so never matches.
   */
  @Override
  public WhatsAppMessage findBySenderTimeAndMessage(String sender, long timeStamp, String message) {
    final String _sql = "select * from TABLE_WHATS_APP_MESSAGES where sender = ? and timeStamp =? and message =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sender == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sender);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 3;
    if (message == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, message);
    }
    // Cursor and query are freed in the finally block whether or not a row was found.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfIsDeletedMessage = _cursor.getColumnIndexOrThrow("isDeletedMessage");
      final int _cursorIndexOfIsNotificationShown = _cursor.getColumnIndexOrThrow("isNotificationShown");
      final int _cursorIndexOfIsGroupMessage = _cursor.getColumnIndexOrThrow("isGroupMessage");
      final int _cursorIndexOfSenderInGroup = _cursor.getColumnIndexOrThrow("senderInGroup");
      final WhatsAppMessage _result;
      // Only the first row is read even when more match.
      if(_cursor.moveToFirst()) {
        final WhatsAppMessage _item;
        _item = new WhatsAppMessage();
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final boolean _tmpIsDeletedMessage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeletedMessage);
        _tmpIsDeletedMessage = _tmp != 0;
        _item.setDeletedMessage(_tmpIsDeletedMessage);
        final boolean _tmpIsNotificationShown;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationShown);
        _tmpIsNotificationShown = _tmp_1 != 0;
        _item.setShownAsNotification(_tmpIsNotificationShown);
        final boolean _tmpIsGroupMessage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupMessage);
        _tmpIsGroupMessage = _tmp_2 != 0;
        _item.setGroupMessage(_tmpIsGroupMessage);
        final String _tmpSenderInGroup;
        _tmpSenderInGroup = _cursor.getString(_cursorIndexOfSenderInGroup);
        _item.setSenderInGroup(_tmpSenderInGroup);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each distinct sender once in ascending order; SQLite sorts NULL first, so rows without
   * a sender show up as one leading null entry.
   */
  @Override
  public List<String> getAllSenders() {
    final String _sql = "select DISTINCT sender from TABLE_WHATS_APP_MESSAGES order by sender asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Capacity is set to the row count so the list does not regrow while filling.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 because the query selects only the sender column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of one sender, newest timeStamp first, or an empty list when none match; a
   * null sender matches nothing.
   */
  @Override
  public List<WhatsAppMessage> getMessagesBySender(String sender) {
    final String _sql = "select * from TABLE_WHATS_APP_MESSAGES where sender = ? order by timeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sender == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sender);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfIsDeletedMessage = _cursor.getColumnIndexOrThrow("isDeletedMessage");
      final int _cursorIndexOfIsNotificationShown = _cursor.getColumnIndexOrThrow("isNotificationShown");
      final int _cursorIndexOfIsGroupMessage = _cursor.getColumnIndexOrThrow("isGroupMessage");
      final int _cursorIndexOfSenderInGroup = _cursor.getColumnIndexOrThrow("senderInGroup");
      // Sized to the row count; an empty cursor gives an empty list, never null.
      final List<WhatsAppMessage> _result = new ArrayList<WhatsAppMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WhatsAppMessage _item;
        _item = new WhatsAppMessage();
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final boolean _tmpIsDeletedMessage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeletedMessage);
        _tmpIsDeletedMessage = _tmp != 0;
        _item.setDeletedMessage(_tmpIsDeletedMessage);
        final boolean _tmpIsNotificationShown;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationShown);
        _tmpIsNotificationShown = _tmp_1 != 0;
        _item.setShownAsNotification(_tmpIsNotificationShown);
        final boolean _tmpIsGroupMessage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupMessage);
        _tmpIsGroupMessage = _tmp_2 != 0;
        _item.setGroupMessage(_tmpIsGroupMessage);
        final String _tmpSenderInGroup;
        _tmpSenderInGroup = _cursor.getString(_cursorIndexOfSenderInGroup);
        _item.setSenderInGroup(_tmpSenderInGroup);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The insert runs in its own transaction: setTransactionSuccessful marks it for commit, and if
   * the adapter throws, endTransaction rolls it back.
   */
  @Override
  public void insert(WhatsAppMessage whatsAppMessage) {
    __db.beginTransaction();
    try {
      // A conflicting row is dropped silently by OR IGNORE, so the caller gets no sign that
      // nothing was written.
      __insertionAdapter.insert(whatsAppMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed: 0 when no row has the message's rowId, 1 when one
   * does.
   */
  @Override
  public int update(WhatsAppMessage whatsAppMessage) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the affected row count for this one entity, added to the running total that
      // starts at 0.
      _total +=__updateAdapter.handle(whatsAppMessage);
      __db.setTransactionSuccessful();
      // Returning inside try is fine: the finally block still ends the transaction, which commits
      // because the success flag was set first.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists only rows flagged as deleted, newest timeStamp first; empty when there are none.
   */
  @Override
  public List<WhatsAppMessage> getDeletedMessages() {
    final String _sql = "select * from TABLE_WHATS_APP_MESSAGES where isDeletedMessage = 1 order by timeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfIsDeletedMessage = _cursor.getColumnIndexOrThrow("isDeletedMessage");
      final int _cursorIndexOfIsNotificationShown = _cursor.getColumnIndexOrThrow("isNotificationShown");
      final int _cursorIndexOfIsGroupMessage = _cursor.getColumnIndexOrThrow("isGroupMessage");
      final int _cursorIndexOfSenderInGroup = _cursor.getColumnIndexOrThrow("senderInGroup");
      final List<WhatsAppMessage> _result = new ArrayList<WhatsAppMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WhatsAppMessage _item;
        _item = new WhatsAppMessage();
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final boolean _tmpIsDeletedMessage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeletedMessage);
        _tmpIsDeletedMessage = _tmp != 0;
        _item.setDeletedMessage(_tmpIsDeletedMessage);
        final boolean _tmpIsNotificationShown;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationShown);
        _tmpIsNotificationShown = _tmp_1 != 0;
        _item.setShownAsNotification(_tmpIsNotificationShown);
        final boolean _tmpIsGroupMessage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupMessage);
        _tmpIsGroupMessage = _tmp_2 != 0;
        _item.setGroupMessage(_tmpIsGroupMessage);
        final String _tmpSenderInGroup;
        _tmpSenderInGroup = _cursor.getString(_cursorIndexOfSenderInGroup);
        _item.setSenderInGroup(_tmpSenderInGroup);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUnnotifiedSenders() {
    // Senders with at least one deleted message not yet shown as a notification, each listed once;
    // there is no ORDER BY, so the order is not fixed.
    final String _sql = "select DISTINCT sender from TABLE_WHATS_APP_MESSAGES where isDeletedMessage = 1 and isNotificationShown = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Flags every deleted message as notified and returns the affected row count; for example, three
   * deleted rows with one already flagged still return 3.
   */
  @Override
  public int markAllAsNotified() {
    // Acquired before the transaction begins and handed back in the finally block, so a failed
    // update does not keep the statement checked out.
    final SupportSQLiteStatement _stmt = markAllNotifiedStatement.acquire();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the update
      // back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the next call can reuse the same compiled
      // statement.
      markAllNotifiedStatement.release(_stmt);
    }
  }
}
