/*
 * Holds the arguments of one of three composable calls and repeats it when invoked with a
 * Composer: kind 0 SpecialCodeInput, kind 1 SwitchKt.a, and any other kind ExoPlayer, which is set
 * only as kind 2. The generic slots state, extra, functions and extra2 take different types per
 * constructor and are cast back in invoke. Two int values travel with each call: changedFlags gets
 * its lowest bit set and goes through updateChangedFlags, while flags is passed on unchanged as
 * the last argument.
 */
package app.ui.callbacks5;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.authorization.composables.SpecialCodeInputKt;
import com.work.app.uiCoreCompose.components.player.ExoPlayerKt;
import com.work.app.uiCoreCompose.components.player.ExoPlayerState;

import dev.chrisbanes.haze.HazeState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiComposable implements Function2 {
    public final boolean flag;
    /**
     * Example: 0 becomes 1 and 4 becomes 5 before updateChangedFlags; the field itself never
     * changes.
     */
    public final int changedFlags;
    /**
     * Given as the constructor's last int and passed as the composable's final argument without
     * any change.
     */
    public final int flags;
    public final int kind;
    public final Modifier modifier;
    /**
     * SnapshotStateList for kind 0, Function1 for kind 1, ExoPlayerState for kind 2.
     */
    public final Object state;
    /**
     * TextWrapper for kind 0, SwitchColors for kind 1, HazeState for kind 2.
     */
    public final Object extra;
    public final boolean enabled;
    /**
     * Function2 for kinds 0 and 1, Function0 for kind 2; for kind 0 a second Function2 is held in
     * extra2.
     */
    public final Function functions;
    /**
     * Function2 for kind 0, MutableInteractionSource for kind 1, ContentScale for kind 2.
     */
    public final Object extra2;

    public MultiComposable(ExoPlayerState state2, Modifier modifier2, HazeState view, boolean z, Function0 function0, boolean bl, ContentScale contentScale, int i, int i2) {
        kind = 2;
        this.state = state2;
        modifier = modifier2;
        extra = view;
        enabled = z;
        functions = function0;
        flag = bl;
        extra2 = contentScale;
        changedFlags = i;
        flags = i2;
    }

    public MultiComposable(Modifier modifier, SnapshotStateList state, TextWrapper wrapper, boolean enabled, Function2 function1, Function2 function2, boolean bl, int i, int i2) {
        kind = 0;
        this.modifier = modifier;
        this.state = state;
        extra = wrapper;
        this.enabled = enabled;
        functions = function1;
        extra2 = function2;
        flag = bl;
        changedFlags = i;
        flags = i2;
    }

    public MultiComposable(boolean enabled, Function1 state, Modifier modifier, Function2 function1, boolean bl, SwitchColors colors, MutableInteractionSource interactionSource, int i, int i2) {
        kind = 1;
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
        functions = function1;
        flag = bl;
        extra = colors;
        extra2 = interactionSource;
        changedFlags = i;
        flags = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SpecialCodeInputKt.SpecialCodeInput(modifier, (SnapshotStateList) state, (TextWrapper) extra, enabled, (Function2) functions, (Function2) extra2, flag, composer, n, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SwitchKt.a(enabled, (Function1) state, modifier, (Function2) functions, flag, (SwitchColors) extra, (MutableInteractionSource) extra2, composer, n, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ExoPlayerKt.ExoPlayer((ExoPlayerState) state, modifier, (HazeState) extra, enabled, (Function0) functions, flag, (ContentScale) extra2, composer, n, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
