/*
 * Wraps a callback so that invoking it first plays a click sound on the given SoundClickEffect and
 * then runs the wrapped function, returning Unit. The case index only decides whether a null
 * effect is tolerated.
 */
package app.cashout;

import com.work.app.uiCoreCompose.components.click.SoundClickEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SoundClickAction implements Function0 {
    public final SoundClickEffect effect;
    public final Function0 function;

    public final int caseIndex;

    public SoundClickAction(final SoundClickEffect soundClickEffect, final Function0 function0, final int i) {
        this.caseIndex = i;
        this.effect = soundClickEffect;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        // Cases 1 and 2 skip the sound when effect is null but still run the function; case 0 and
        // every other index call playClickSound directly, so those need a non-null effect.
        switch (this.caseIndex) {
            case 0:
                final SoundClickEffect soundClickEffect = this.effect;
                // Sound comes before the wrapped function, so the click feedback is issued even if
                // the function then throws.
                soundClickEffect.playClickSound();
                this.function.invoke();
                return Unit.INSTANCE;
            case 1:
                final SoundClickEffect soundClickEffect2 = this.effect;
                if (soundClickEffect2 != null) {
                    soundClickEffect2.playClickSound();
                }
                this.function.invoke();
                return Unit.INSTANCE;
            case 2:
                final SoundClickEffect soundClickEffect3 = this.effect;
                if (soundClickEffect3 != null) {
                    soundClickEffect3.playClickSound();
                }
                this.function.invoke();
                return Unit.INSTANCE;
            default:
                final SoundClickEffect soundClickEffect4 = this.effect;
                soundClickEffect4.playClickSound();
                this.function.invoke();
                return Unit.INSTANCE;
        }
    }
}
