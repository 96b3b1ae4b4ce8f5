/*
 * Static wrappers: one sets a job builder's trace tag, the other turns off bounds-for-width on a
 * StaticLayout builder.
 */
package app.compat2;

import android.app.job.JobInfo;
import android.text.StaticLayout;

public final class JobAndLayoutCompat {
    public static void setJobTraceTag(JobInfo.Builder builder, String str) {
        builder.setTraceTag(str);
    }

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
}
