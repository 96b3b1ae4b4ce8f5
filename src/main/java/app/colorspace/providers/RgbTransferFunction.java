/*
 * Evaluates one of an Rgb colour space's curves with clamping to that space's bounds; the type
 * decides whether the output or the input is clamped.
 */
package app.colorspace.providers;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbTransferFunction implements DoubleFunction {
    public final int type;
    public final Rgb rgb;

    public RgbTransferFunction(Rgb rgb, int i) {
        this.type = i;
        this.rgb = rgb;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.type) {
            // Type 0 runs the input through rgb.k and clamps its output between rgb.e and rgb.f;
            // other types clamp the input to that range first and then run it through rgb.n.
            case 0:
                Rgb rgb = this.rgb;
                return RangesKt.coerceIn(rgb.k.invoke(d), rgb.e, rgb.f);
            default:
                Rgb rgb2 = this.rgb;
                return rgb2.n.invoke(RangesKt.coerceIn(d, rgb2.e, rgb2.f));
        }
    }
}
