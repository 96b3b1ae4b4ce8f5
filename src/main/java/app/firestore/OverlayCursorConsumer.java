/*
 * Handles overlay cursor rows one at a time. For each row it copies the batch id from column 1,
 * the path from column 2 and the document id from column 3 into shared one-element arrays. It then
 * passes the background queue, the result map and the row to the cache's h. The arrays are
 * overwritten per row, so after iteration they hold the last row seen, for the caller to read
 * back.
 */
package app.firestore;

import android.database.Cursor;

import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;

import java.util.HashMap;

public final class OverlayCursorConsumer implements Consumer {
    public final SQLiteDocumentOverlayCache overlayCache;
    /**
     * Slot 0 holds the batch id of the most recent row; the caller shares the array and sees each
     * update.
     */
    public final int[] lastBatchId;
    public final String[] lastPath;
    public final String[] lastDocumentId;
    public final BackgroundQueue backgroundQueue;
    public final HashMap results;

    public OverlayCursorConsumer(SQLiteDocumentOverlayCache overlayCache, int[] iArr, String[] strArr, String[] strArr2, BackgroundQueue backgroundQueue, HashMap hashMap) {
        this.overlayCache = overlayCache;
        this.lastBatchId = iArr;
        this.lastPath = strArr;
        this.lastDocumentId = strArr2;
        this.backgroundQueue = backgroundQueue;
        this.results = hashMap;
    }

    @Override
    public final void accept(Object obj) {
        SQLiteDocumentOverlayCache overlayCache = this.overlayCache;
        final Cursor cursor = (Cursor) obj;
        overlayCache.getClass();
        int[] iArr = this.lastBatchId;
        // These writes come before h, so the saved position already reflects this row even if h
        // throws.
        iArr[0] = cursor.getInt(1);
        this.lastPath[0] = cursor.getString(2);
        this.lastDocumentId[0] = cursor.getString(3);
        overlayCache.h(this.backgroundQueue, this.results, cursor);
    }
}
