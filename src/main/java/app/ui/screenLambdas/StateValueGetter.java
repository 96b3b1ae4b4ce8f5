/*
 * Reads a Compose State each time it is invoked and returns its value in a form picked by kind.
 * Kinds 0 to 5, 8 and 9 return the Number value as a float, and kinds 6 and 7 return the Boolean
 * as stored. Kind 10 and any unlisted kind return a test of the Color value's luminance against
 * 0.5.
 */
package app.ui.screenLambdas;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.core.graphics.ColorUtils;

import kotlin.jvm.functions.Function0;

public final class StateValueGetter implements Function0 {
    public final int kind;
    public final State state;

    public StateValueGetter(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A value that is not a Number makes the cast throw ClassCastException. The value
                // is read at invoke time, not when the getter is built.
                return ((Number) this.state.getValue()).floatValue();
            case 1:
                return ((Number) this.state.getValue()).floatValue();
            case 2:
                return ((Number) this.state.getValue()).floatValue();
            case 3:
                return ((Number) this.state.getValue()).floatValue();
            case 4:
                return ((Number) this.state.getValue()).floatValue();
            case 5:
                return ((Number) this.state.getValue()).floatValue();
            case 6:
                return (Boolean) this.state.getValue();
            case 7:
                return (Boolean) this.state.getValue();
            case 8:
                float navigationBarHeight = NavigationBarKt.a;
                return ((Number) this.state.getValue()).floatValue();
            case 9:
                float navigationBarHeight2 = NavigationBarKt.a;
                return ((Number) this.state.getValue()).floatValue();
            // A luminance of exactly 0.5 yields false; 0.2 yields true and 0.8 yields false.
            default:
                // true when the color is dark
                return ColorUtils.calculateLuminance(ColorKt.j(((Color) this.state.getValue()).a)) < 0.5;
        }
    }
}
