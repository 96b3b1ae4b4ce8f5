/*
 * Click handler that plays an optional sound and then hands the wrapped action to a DebounceAgent
 * through processClick. The action is first wrapped in a CallbackInvoker whose second argument
 * depends on kind: 10 for kind 0, 9 for kind 1 and 11 for any other kind. The sound is played
 * before processClick is called, whatever processClick then does with the callback.
 */
package app.composeui.click;

import app.ui.screenLambdas.CallbackInvoker;

import com.work.app.uiCoreCompose.components.click.DebounceAgent;
import com.work.app.uiCoreCompose.components.click.SoundClickEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class SoundClickAction implements Function0 {
    public final DebounceAgent debouncer;
    public final SoundClickEffect soundEffect;
    public final Function0 action;
    public final int kind;

    public /* synthetic */ SoundClickAction(final SoundClickEffect soundEffect, final DebounceAgent debouncer, final Function0 action, final int kind) {
        this.kind = kind;
        this.soundEffect = soundEffect;
        this.debouncer = debouncer;
        this.action = action;
    }

    /**
     * This constructor always sets kind 2, so invoke takes the default branch, which is the only
     * branch that checks action for null.
     */
    public /* synthetic */ SoundClickAction(final Function0 action, final SoundClickEffect soundEffect, final DebounceAgent debouncer) {
        this.kind = 2;
        this.action = action;
        this.soundEffect = soundEffect;
        this.debouncer = debouncer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final SoundClickEffect soundEffect = this.soundEffect;
                // soundEffect may be null, and then the click goes on without a sound.
                if (soundEffect != null) {
                    soundEffect.play();
                }
                Function0 callback = new CallbackInvoker(this.action, 10);
                this.debouncer.processClick(callback);
                return Unit.INSTANCE;
            }
            case 1: {
                final SoundClickEffect soundEffect = this.soundEffect;
                if (soundEffect != null) {
                    soundEffect.play();
                }
                Function0 callback = new CallbackInvoker(this.action, 9);
                this.debouncer.processClick(callback);
                return Unit.INSTANCE;
            }
            default: {
                final Function0 action = this.action;
                // With a null action nothing happens: no sound plays, processClick is not called,
                // and Unit.INSTANCE is still returned.
                if (action != null) {
                    final SoundClickEffect soundEffect = this.soundEffect;
                    if (soundEffect != null) {
                        soundEffect.play();
                    }
                    Function0 callback = new CallbackInvoker(action, 11);
                    this.debouncer.processClick(callback);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
