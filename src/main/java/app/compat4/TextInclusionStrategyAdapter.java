/*
 * Adapts a two-argument Kotlin function to Layout.TextInclusionStrategy, so the platform's segment
 * tests are answered by that function.
 */
package app.compat4;

import android.graphics.RectF;
import android.text.Layout;

import androidx.compose.ui.text.android.AndroidLayoutApi34;

import kotlin.jvm.functions.Function2;

public final class TextInclusionStrategyAdapter implements Layout.TextInclusionStrategy {
    public final Function2 segmentCheck;

    public TextInclusionStrategyAdapter(Function2 function2) {
        this.segmentCheck = function2;
    }

    @Override
    public final boolean isSegmentInside(RectF rectF, RectF rectF2) {
        AndroidLayoutApi34 androidLayoutApi34 = AndroidLayoutApi34.INSTANCE;
        // The function must return a non-null Boolean; any other result makes the cast or unboxing
        // throw.
        return ((Boolean) this.segmentCheck.invoke(rectF, rectF2)).booleanValue();
    }
}
