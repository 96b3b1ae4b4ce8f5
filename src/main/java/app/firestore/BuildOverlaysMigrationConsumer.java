/*
 * Scans cursor rows for one whose column 0 equals "BUILD_OVERLAYS" and records a match in a shared
 * one-element Boolean array.
 */
package app.firestore;

import android.database.Cursor;

import com.google.firebase.firestore.util.Assert;
import com.google.firebase.firestore.util.Consumer;

public final class BuildOverlaysMigrationConsumer implements Consumer {
    /**
     * Only slot 0 is written, and only with TRUE. The caller must preset it and read it after all
     * rows are consumed; a null column value leaves it unchanged.
     */
    public final Boolean[] hasBuildOverlays;

    public BuildOverlaysMigrationConsumer(Boolean[] boolArr) {
        this.hasBuildOverlays = boolArr;
    }

    @Override
    public final void accept(Object obj) {
        Boolean[] boolArr = this.hasBuildOverlays;
        Cursor cursor = (Cursor) obj;
        try {
            if ("BUILD_OVERLAYS".equals(cursor.getString(0))) {
                boolArr[0] = Boolean.TRUE;
            }
        } catch (IllegalArgumentException e) {
            Assert.a("SQLitePersistence.DataMigration failed to parse: %s", e);
            throw null;
        }
    }
}
