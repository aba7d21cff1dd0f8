/*
 * Reads and writes HeartbeatEntry rows (row id, timestamp, optional data blob). Writes go through
 * an insertion adapter built once in the constructor, and each insert runs in its own transaction.
 * Reads run a query through the shared database handle, map cursor rows back to entries, and close
 * the cursor and release the statement in a finally block. The limited insert is handed to the
 * interface's default implementation.
 */
package io.fenrario.sdk.core.database;

import android.database.Cursor;

import i1.f_2;
import i1.k_2;
import i1.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k1.b_2;
import k1.c_2;

import m1.e_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartbeatDaoImpl implements HeartbeatDao {
  private final k_2 __db;

  private final f_2<HeartbeatEntry> __insertionAdapterOfHeartbeatEntry;

  public HeartbeatDaoImpl(k_2 __db) {
    super();
    this.__db = __db;
    // The adapter is created once per DAO on the same database handle, so every insert reuses its
    // query and binding logic.
    this.__insertionAdapterOfHeartbeatEntry = new f_2<HeartbeatEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose row_id already exists, so inserting row_id 5 twice
        // leaves one row holding the second entry's values.
        return "INSERT OR REPLACE INTO `HeartbeatEntry` (`row_id`,`timestamp`,`data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(e_2 stmt, HeartbeatEntry value) {
        bindEntity(stmt, value);
      }

      private static void bindEntity(e_2 stmt, HeartbeatEntry entity) {
        // Placeholder positions are 1-based and follow the column list: 1 is row_id, 2 timestamp,
        // 3 data.
        stmt.u(1, entity.getRowId());
        stmt.u(2, entity.getTimestamp());
        // Data is optional, so a null array takes its own call for position 3 instead of the blob
        // one.
        if (entity.getData() == null) {
          stmt.R(3);
        } else {
          stmt.z(3, entity.getData());
        }
      }
    };
  }

  @Override
  public void insert(final HeartbeatEntry entry) {
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the adapter returns, so if the insert
    // throws, endTransaction runs without that mark.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeartbeatEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HeartbeatEntry> getAll() {
    final String _sql = "SELECT * from heartbeatEntry ORDER BY timestamp DESC";
    final n_2 _statement = n_2.j(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = b_2.a(_cursor, "row_id");
      final int _cursorIndexOfTimestamp = b_2.a(_cursor, "timestamp");
      final int _cursorIndexOfData = b_2.a(_cursor, "data");
      final List<HeartbeatEntry> _result = new ArrayList<HeartbeatEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeartbeatEntry _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final byte[] _tmpData;
        // A NULL data column becomes a null array, mirroring the null branch used when binding.
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getBlob(_cursorIndexOfData);
        }
        _item = new HeartbeatEntry(_tmpRowId,_tmpTimestamp,_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getLatestRowId() {
    final String _sql = "SELECT row_id FROM heartbeatEntry ORDER BY timestamp DESC LIMIT 1";
    final n_2 _statement = n_2.j(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final Long _result;
      // Null comes back both for an empty table and for a NULL row_id; with tied timestamps the
      // query does not fix which row is first.
      if (_cursor.moveToFirst()) {
        final boolean _tmpNull;
        _tmpNull = _cursor.isNull(0);
        if (!_tmpNull) {
          _result = _cursor.getLong(0);
        } else {
          _result = null;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(int limit, HeartbeatEntry entry) {
    // Delegates to the interface's default implementation.
    HeartbeatDao.DefaultImpls.insert(this, limit, entry);
  }

  public static List<Class<?>> dependencies() {
    return Collections.emptyList();
  }
}
