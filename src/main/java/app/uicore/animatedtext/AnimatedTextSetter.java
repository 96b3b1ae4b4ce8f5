/*
 * When invoked, writes a fixed string into a Compose MutableState, so composables that read that
 * state pick up the new text. Both branches of invoke do the same work, so the kind value never
 * changes the outcome.
 */
package app.uicore.animatedtext;

import androidx.compose.animation.ContentTransform;
import androidx.compose.runtime.MutableState;

import com.work.app.uiCoreCompose.components.AnimatedTextsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimatedTextSetter implements Function0 {
    public final int kind;
    public final String text;
    public final MutableState state;

    /**
     * Arguments arrive as text, state, kind, in a different order from the field declarations.
     */
    public AnimatedTextSetter(String text, MutableState state, int kind) {
        this.kind = kind;
        this.text = text;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ContentTransform contentTransform;
        ContentTransform defaultContentTransform;
        Unit unit = Unit.INSTANCE;
        String text = this.text;
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                contentTransform = AnimatedTextsKt.getContentTransform();
                state.setValue(text);
                return unit;
            default:
                defaultContentTransform = AnimatedTextsKt.getContentTransform();
                state.setValue(text);
                return unit;
        }
    }
}
