/*
 * For each cursor row, sets a shared flag and inserts the row's column 0 string with a fixed
 * sequence number, using one reused prepared statement.
 */
package app.firestore;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.firebase.firestore.util.Assert;
import com.google.firebase.firestore.util.Consumer;

public final class SentinelRowInsertConsumer implements Consumer {
    /**
     * Slot 0 turns true on the first row and stays true, which lets the caller tell whether the
     * cursor had any rows.
     */
    public final boolean[] found;
    public final SQLiteStatement statement;
    public final long sequenceNumber;

    public SentinelRowInsertConsumer(boolean[] zArr, SQLiteStatement sQLiteStatement, long j) {
        this.found = zArr;
        this.statement = sQLiteStatement;
        this.sequenceNumber = j;
    }

    @Override
    public final void accept(Object obj) {
        boolean[] zArr = this.found;
        SQLiteStatement sQLiteStatement = this.statement;
        long j = this.sequenceNumber;
        Cursor cursor = (Cursor) obj;
        zArr[0] = true;
        // Clearing first drops the values bound for the previous row, since every row reuses the
        // same statement.
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindString(1, cursor.getString(0));
        sQLiteStatement.bindLong(2, j);
        // executeInsert returns -1 when the insert fails, and that is the result this check
        // rejects.
        Assert.b(sQLiteStatement.executeInsert() != -1, "Failed to insert a sentinel row");
    }
}
