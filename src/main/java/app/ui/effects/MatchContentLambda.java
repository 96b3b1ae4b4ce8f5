/*
 * Holds the arguments of one MatchContent call and replays it when invoked with a Composer and an
 * Integer. It passes the stored enabled flag, match id, view state, view model and Modifier
 * unchanged, along with a recomputed changed mask.
 */
package app.ui.effects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.matchFlow.MatchViewModel;
import com.work.app.ui.matchFlow.ui.MatchContentKt;
import com.work.app.ui.matchFlow.viewStates.MatchViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MatchContentLambda implements Function2 {

    public final boolean enabled;

    public final long matchId;

    public final MatchViewState viewState;

    public final MatchViewModel viewModel;

    public final Modifier modifier;

    public final int changedFlags;

    public MatchContentLambda(boolean enabled, long matchId, MatchViewState viewState, MatchViewModel viewModel, Modifier modifier, int changedFlags) {
        this.enabled = enabled;
        this.matchId = matchId;
        this.viewState = viewState;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer; the Integer is only
        // type-checked and its value is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the saved mask is set so the replayed call is forced to run, and
        // updateChangedFlags normalizes the result.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MatchViewModel matchViewModel = this.viewModel;
        Modifier modifier = this.modifier;
        MatchContentKt.MatchContent(this.enabled, this.matchId, this.viewState, matchViewModel, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
