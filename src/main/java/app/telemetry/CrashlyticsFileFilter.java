/*
 * Filters file names by prefix according to mode. Mode 0 accepts names starting with "aqs.", mode
 * 1 accepts names starting with "event", and any other mode also rejects "event" names that end
 * with "_".
 */
package app.telemetry;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class CrashlyticsFileFilter implements FilenameFilter {
    public final int mode;

    public CrashlyticsFileFilter(int i) {
        this.mode = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        int i = this.mode;
        if (i == 0) {
            return name.startsWith("aqs.");
        }
        if (i == 1) {
            Charset charset = CrashlyticsReportPersistence.e;
            return name.startsWith("event");
        }
        Charset persistenceCharset = CrashlyticsReportPersistence.e;
        // For example, "event0001_" passes mode 1 but fails here, while "event0001" passes both.
        return name.startsWith("event") && !name.endsWith("_");
    }
}
