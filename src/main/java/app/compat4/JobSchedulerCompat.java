/*
 * Static pass-throughs for grapheme segmentation and namespaced job scheduling; noop does nothing
 * and no method holds state.
 */
package app.compat4;

import android.app.job.JobScheduler;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public final class JobSchedulerCompat {
    public static void noop() {
    }

    public static GraphemeClusterSegmentFinder createGraphemeClusterFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    public static JobScheduler namespacedScheduler(JobScheduler jobScheduler) {
        // Jobs scheduled through the returned scheduler are scoped to this fixed namespace, so
        // their ids are kept apart from other namespaces.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static SegmentFinder asSegmentFinder(Object obj) {
        // Throws ClassCastException when obj is not a SegmentFinder.
        return (SegmentFinder) obj;
    }
}
