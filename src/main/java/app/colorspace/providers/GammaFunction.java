/*
 * Transfer curve that raises a non-negative input to a fixed exponent, or to the reciprocal of
 * that exponent when type is 0.
 */
package app.colorspace.providers;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class GammaFunction implements DoubleFunction {
    public final int type;
    public final double exponent;

    public GammaFunction(int i, double d) {
        this.type = i;
        this.exponent = d;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        double d2 = this.exponent;
        switch (this.type) {
            case 0:
                Rgb.Companion companion = Rgb.Companion;
                // Negative inputs are clamped to 0 first, so Math.pow never sees a negative base;
                // with exponent 2, an input of 0.25 gives 0.5 for type 0 and 0.0625 for any other
                // type.
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, 1.0d / d2);
            default:
                Rgb.Companion companion2 = Rgb.Companion;
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, d2);
        }
    }
}
