/*
 * Holds the arguments of one QrCode call and replays it when invoked with a Composer. This lets
 * the QR code composable re-run with the same content, colors, sizing, border, padding and
 * animation flag.
 */
package app.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.composables.QrCodeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QrCodeLambda implements Function2 {
    public final String content;
    public final Modifier modifier;
    public final boolean invertColors;
    public final int size;
    public final float borderWidth;
    public final float padding;
    public final long foregroundColor;
    public final long backgroundColor;
    public final boolean animated;
    public final int changedFlags;
    public final int changedFlags2;

    public QrCodeLambda(String content, Modifier modifier, boolean invertColors, int size, float borderWidth,
            float padding, long foregroundColor, long backgroundColor, boolean animated, int changedFlags,
            int changedFlags2) {
        this.content = content;
        this.modifier = modifier;
        this.invertColors = invertColors;
        this.size = size;
        this.borderWidth = borderWidth;
        this.padding = padding;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.animated = animated;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Setting bit 0 forces the call to run instead of skip, and updateChangedFlags then
        // converts the stored flags for the new call; for example, 4 becomes 5 first.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        boolean animated = this.animated;
        // Unlike the first flag word, this one reaches QrCode unchanged, without
        // updateChangedFlags.
        int changed2 = this.changedFlags2;
        // The colors pass through as the stored packed long values, and QrCode takes the Composer
        // and both flag words last.
        QrCodeKt.QrCode(this.content, this.modifier, this.invertColors, this.size, this.borderWidth,
                this.padding, this.foregroundColor, this.backgroundColor, animated, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
