/*
 * Supplies SQLite cursors for a database query, choosing by kind how the compiled query is
 * prepared: kind 0 binds a SupportSQLiteQuery's arguments, kind 1 hands the whole call to a stored
 * function, and any other kind passes the query and an argument array to SQLitePersistence.l. The
 * arg field holds a different type for each kind, so a mismatch fails with a ClassCastException
 * when newCursor runs.
 */
package app.db.cursor

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import com.google.firebase.firestore.local.SQLitePersistence

class SqliteCursorFactory(private val arg: Any, private val kind: Int) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor = when (kind) {
        0 -> {
            (arg as SupportSQLiteQuery).bindTo(
                FrameworkSQLiteProgram(
                    query!!
                )
            )
            SQLiteCursor(
                masterQuery,
                editTable,
                query
            )
        }
        1 -> {
            (arg as (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor).invoke(
                db,
                masterQuery,
                editTable,
                query
            )
        }
        else -> {
            SQLitePersistence.l(
                query,
                arg as Array<Any?>
            )
            SQLiteCursor(
                masterQuery,
                editTable,
                query
            )
        }
    }
}
