/*
 * Supplier that returns the current value of a MutableFloatState, boxed as a Float. Every kind, 0
 * through 9 and any other, reads the same state the same way, so kind does not change the result.
 * The value is read on each invoke rather than captured at construction, so callers see later
 * updates.
 */
package app.ui.compose4;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;

public final class FloatStateReader implements Function0 {

    public final int kind;
    public final MutableFloatState state;

    public FloatStateReader(MutableFloatState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        float floatValue;
        // All eleven branches perform the identical read.
        switch (this.kind) {
            case 0: {
                floatValue = this.state.getFloatValue();
                break;
            }
            case 1: {
                floatValue = this.state.getFloatValue();
                break;
            }
            case 2: {
                floatValue = this.state.getFloatValue();
                break;
            }
            case 3: {
                floatValue = this.state.getFloatValue();
                break;
            }
            case 4: {
                floatValue = this.state.getFloatValue();
                break;
            }
            case 5: {
                floatValue = this.state.getFloatValue();
                break;
            }
            case 6: {
                floatValue = this.state.getFloatValue();
                break;
            }
            case 7: {
                floatValue = this.state.getFloatValue();
                break;
            }
            case 8: {
                floatValue = this.state.getFloatValue();
                break;
            }
            case 9: {
                floatValue = this.state.getFloatValue();
                break;
            }
            default: {
                floatValue = this.state.getFloatValue();
                break;
            }
        }
        // Float.valueOf boxes the primitive because Function0 returns an Object. For example, a
        // state holding 0.5f yields Float 0.5.
        return Float.valueOf(floatValue);
    }
}
