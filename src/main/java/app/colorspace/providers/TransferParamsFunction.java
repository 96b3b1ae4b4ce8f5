/*
 * Evaluates a piecewise transfer curve described by one TransferParameters set, with the type
 * choosing the curve shape and direction. Types 2, 3, 6 and 7 compute the curve inline; types 0,
 * 1, 4 and 5 hand the same parameters to ColorSpaces helpers.
 */
package app.colorspace.providers;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferParamsFunction implements DoubleFunction {
    public final int type;
    public final TransferParameters parameters;

    public TransferParamsFunction(TransferParameters transferParameters, int i) {
        this.type = i;
        this.parameters = transferParameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.type) {
            case 0:
                ColorSpaces colorSpaces = ColorSpaces.INSTANCE;
                TransferParameters transferParameters = this.parameters;
                colorSpaces.getClass();
                return ColorSpaces.a(transferParameters, d);
            case 1:
                ColorSpaces colorSpaces2 = ColorSpaces.INSTANCE;
                TransferParameters transferParameters2 = this.parameters;
                colorSpaces2.getClass();
                return ColorSpaces.c(transferParameters2, d);
            case 2:
                // At or above threshold d the result is (a*x + b)^gamma, below it the linear c*x;
                // with a=1, b=0, c=2, d=0.5, gamma=2, x=0.25 gives 0.5 and x=1 gives 1.
                TransferParameters transferParameters3 = this.parameters;
                return d >= transferParameters3.d ? Math.pow((transferParameters3.a * d) + transferParameters3.b, transferParameters3.gamma) : d * transferParameters3.c;
            case 3:
                // Same shape as type 2, but offset e is added to the power branch and offset f to
                // the linear branch.
                TransferParameters transferParameters4 = this.parameters;
                double d2 = transferParameters4.a;
                return d >= transferParameters4.d ? Math.pow((d2 * d) + transferParameters4.b, transferParameters4.gamma) + transferParameters4.e : (transferParameters4.c * d) + transferParameters4.f;
            case 4:
                ColorSpaces colorSpaces3 = ColorSpaces.INSTANCE;
                TransferParameters transferParameters5 = this.parameters;
                colorSpaces3.getClass();
                return ColorSpaces.b(transferParameters5, d);
            case 5:
                ColorSpaces colorSpaces4 = ColorSpaces.INSTANCE;
                TransferParameters transferParameters6 = this.parameters;
                colorSpaces4.getClass();
                return ColorSpaces.d(transferParameters6, d);
            case 6:
                // Mirrors type 2 in output space: the threshold is d*c, the linear branch's value
                // at d. With the numbers above, 0.5 is below 1 and gives 0.25, and 1 gives (1 -
                // 0)/1 = 1, recovering type 2's inputs.
                TransferParameters transferParameters7 = this.parameters;
                double d3 = transferParameters7.d;
                double d4 = transferParameters7.c;
                return d >= d3 * d4 ? (Math.pow(d, 1.0d / transferParameters7.gamma) - transferParameters7.b) / transferParameters7.a : d / d4;
            default:
                // Mirrors type 3 the same way, removing offset e or f before undoing the power or
                // linear step.
                TransferParameters transferParameters8 = this.parameters;
                double d5 = transferParameters8.a;
                double d6 = transferParameters8.d;
                double d7 = transferParameters8.c;
                return d >= d6 * d7 ? (Math.pow(d - transferParameters8.e, 1.0d / transferParameters8.gamma) - transferParameters8.b) / d5 : (d - transferParameters8.f) / d7;
        }
    }
}
