/*
 * Static one-line wrappers around platform calls, casts and type checks for types that exist only
 * from API 31 on: rounded-corner insets, scroll capture targets, translation callbacks, expedited
 * jobs and foreground-service start exceptions. The methods share no state and can be called in
 * any order. They must only run on devices at API 31 or later.
 */
package app.compat3;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.job.JobInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.RoundedCorner;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.WindowInsets;
import android.view.translation.ViewTranslationCallback;

import androidx.compose.ui.platform.AndroidComposeView;

public final class PlatformApiHelper {
    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        // Position 1 is the top-right corner among the WindowInsets rounded-corner positions; the
        // result is null when the display has no rounded corner there.
        return insets.getRoundedCorner(1);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets insets) {
        // Position 2 selects the bottom-right corner, with the same null result when absent.
        return insets.getRoundedCorner(2);
    }

    public static RoundedCorner getBottomLeftCorner(WindowInsets insets) {
        // Position 3 selects the bottom-left corner.
        return insets.getRoundedCorner(3);
    }

    public static ForegroundServiceStartNotAllowedException asForegroundServiceException(
            IllegalStateException exception) {
        // This is an unchecked downcast that throws ClassCastException for any other
        // IllegalStateException, so check with isForegroundServiceException first.
        return (ForegroundServiceStartNotAllowedException) exception;
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        // Position 0 selects the top-left corner.
        return insets.getRoundedCorner(0);
    }

    public static ScrollCaptureTarget newScrollCaptureTarget(AndroidComposeView view, Rect rect, Point point,
            ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, rect, point, callback);
    }

    public static ViewTranslationCallback asViewTranslationCallback(Object value) {
        return (ViewTranslationCallback) value;
    }

    public static String getExceptionMessage(ForegroundServiceStartNotAllowedException exception) {
        return exception.getMessage();
    }

    public static void setExpeditedJob(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * As with any instanceof, this returns false for null.
     */
    public static boolean isForegroundServiceException(IllegalStateException exception) {
        return exception instanceof ForegroundServiceStartNotAllowedException;
    }
}
