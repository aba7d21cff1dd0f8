/*
 * Room-backed storage for SDK events. The constructor builds a reusable insert adapter that binds
 * an SdkEvent to seven columns, and a shared statement that deletes events older than a given
 * timestamp. The event code is mapped to a number through the Converters instance this class owns,
 * which the anonymous adapter reaches through the static getConverter accessor.
 */
package io.fenrario.sdk.core.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class SdkEventDao implements EventDao {
    private final EntityInsertionAdapter<SdkEvent> insertAdapter;
    private final Converters converter = new Converters();
    private final SharedSQLiteStatement deleteStatement;
    private final RoomDatabase database;

    public SdkEventDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SdkEvent>(database) {

            @Override
            public String createQuery() {
                // The seventh value passes through nullif(?, 0), so an event whose row id is 0
                // writes NULL to row_id. OR ABORT makes a conflicting row fail the insert instead
                // of replacing the existing one.
                return "INSERT OR ABORT INTO `SdkEvent` (`timestamp`,`code`,`int1`,`int2`,`str1`,`str2`,`row_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, SdkEvent event) {
                bindValues(statement, event);
            }

            private void bindValues(SupportSQLiteStatement statement, SdkEvent event) {
                statement.bindLong(1, event.getTimestamp());
                // The code is stored as an integer column, converted by this DAO's own Converters
                // instance.
                statement.bindLong(2, SdkEventDao.getConverter(SdkEventDao.this).codeToLong(event.getCode()));
                statement.bindLong(3, event.getInt1());
                statement.bindLong(4, event.getInt2());
                // Parameter positions 5 and 6 are always bound, either to the string or to NULL,
                // so no value is left over from a previous use of the statement.
                if (!(event.getStr1() == null)) {
                    statement.bindString(5, event.getStr1());
                } else {
                    statement.bindNull(5);
                }
                if (!(event.getStr2() == null)) {
                    statement.bindString(6, event.getStr2());
                } else {
                    statement.bindNull(6);
                }
                // The raw row id is bound here; the query's nullif turns a 0 into NULL.
                statement.bindLong(7, event.getRowId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // The comparison is strict, so an event whose timestamp equals the cutoff is kept.
                return "DELETE FROM sdkevent WHERE timestamp < ?";
            }
        };
    }

    // Type converter classes this DAO depends on.
    public static List<Class<?>> getConverterClasses() {
        // The list is empty and immutable, so this DAO reports no converter classes.
        List<Class<?>> emptyList = Collections.emptyList();
        return emptyList;
    }

    public static Converters getConverter(SdkEventDao sdkEventDao) {
        return sdkEventDao.converter;
    }
}
