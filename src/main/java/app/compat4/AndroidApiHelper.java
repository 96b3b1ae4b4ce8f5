/*
 * Static one-line helpers that forward their arguments to newer Android text-layout, Bundle and
 * Intent APIs. Each method makes exactly one platform call and keeps no state, so callers can use
 * these calls from one place.
 */
package app.compat4;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.io.Serializable;

public final class AndroidApiHelper {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Passes true as the fallback-line-spacing flag and null for the reusable metrics, so each
     * call allocates fresh Metrics; the result is null when the text cannot be laid out as a
     * single boring line.
     */
    public static BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean z, TextUtils.TruncateAt truncateAt, int i2, boolean z2) {
        // Spacing multiplier 1.0 and extra spacing 0.0 are fixed, so line height comes straight
        // from the font metrics; the remaining arguments keep the platform constructor's order.
        return new BoringLayout(charSequence, textPaint, i, alignment, 1.0f, 0.0f, metrics, z, truncateAt, i2, z2);
    }

    public static Serializable getCheckObject(Bundle bundle) {
        // The typed lookup yields null when the key is absent or the stored value is not
        // Serializable.
        return bundle.getSerializable("check_object", Serializable.class);
    }

    public static Object getClientMessenger(Intent intent) {
        // Returns the Messenger stored under this key, or null, typed as Object for the caller.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
