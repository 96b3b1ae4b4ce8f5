/*
 * Reports a Lottie animation's current progress as a Float. Whenever that progress reads exactly
 * 1.0, it sets the shared playing state to false.
 */
package balance;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.LinearGradient;

import com.airbnb.lottie.compose.LottieAnimatable;
import com.work.app.ui.basketFlow.component.BasketDialogContentKt;

import kotlin.jvm.functions.Function0;

public final class LottieCompletionState implements Function0<Float> {
    public final int caseIndex;
    public final LottieAnimatable animatable;
    public final MutableState playing;

    public LottieCompletionState(LottieAnimatable animatable, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.animatable = animatable;
        this.playing = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Float invoke() {
        MutableState mutableState = this.playing;
        // The animatable is read as a State whose value is a Number holding the progress.
        State state = this.animatable;
        switch (caseIndex) {
            case 0:
                // Only exactly 1.0f clears the flag, and nothing here ever sets it back to true.
                // Both branches act the same whatever caseIndex holds, and the returned value is
                // read after the flag is updated.
                if (((Number) state.getValue()).floatValue() == 1.0f) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return ((Number) state.getValue()).floatValue();
            default:
                LinearGradient darkGradient = BasketDialogContentKt.darkGradient;
                if (((Number) state.getValue()).floatValue() == 1.0f) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return ((Number) state.getValue()).floatValue();
        }
    }
}
