/*
 * Captures the arguments of one StoriesTimeWidget call (a paused flag, two millisecond values, a
 * timeout callback, an item list and a Modifier) and replays that call each time Compose invokes
 * it with a Composer.
 */
package app.stories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.storiesFlow.StoriesContentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StoriesListComposable implements Function2 {
    public final int changed;
    public final long durationMillis;
    public final long elapsedMillis;
    public final List items;
    public final Modifier modifier;
    public final Function0 onTimeout;
    public final boolean paused;

    public StoriesListComposable(boolean paused, long durationMillis, Function0 onTimeout, long elapsedMillis, List items, Modifier modifier, int changed) {
        this.paused = paused;
        this.durationMillis = durationMillis;
        this.onTimeout = onTimeout;
        this.elapsedMillis = elapsedMillis;
        this.items = items;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 of the stored mask is set before normalizing, so a stored 0 goes in as 1. The
        // changed argument supplied to invoke is cast to Integer and then ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        List list = this.items;
        Modifier modifier = this.modifier;
        // Both long values pass through unchanged; because they share a type, reordering them
        // would still compile but swap their meaning.
        StoriesContentKt.StoriesTimeWidget(this.paused, this.durationMillis, this.onTimeout, this.elapsedMillis, list, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
