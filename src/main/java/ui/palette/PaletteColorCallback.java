/*
 * One MutableState backs both callback roles. Palette generation writes the dominant swatch color
 * into it, while an activity result reads it as a Function1 and calls that, so each instance fits
 * only the role its state's value matches.
 */
package ui.palette;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.palette.graphics.Palette;

import com.work.app.ui.wgFlow.BaseWGContentKt$WGWebView$5$1$1$1;

import kotlin.jvm.functions.Function1;

public final class PaletteColorCallback implements ActivityResultCallback, Palette.PaletteAsyncListener {
    public final MutableState state;

    public PaletteColorCallback(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override
    public final void onGenerated(Palette palette) {
        int i = BaseWGContentKt$WGWebView$5$1$1$1.i;
        if (palette != null) {
            Palette.Swatch swatch = palette.getDominantSwatch();
            // A missing swatch maps to 0, which leaves the state unchanged, and an actual rgb of 0
            // does the same.
            int rgb = swatch != null ? swatch.getRgb() : 0;
            if (rgb != 0) {
                this.state.setValue(new Color(ColorKt.Color(rgb)));
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ((Function1) this.state.getValue()).invoke(obj);
    }
}
