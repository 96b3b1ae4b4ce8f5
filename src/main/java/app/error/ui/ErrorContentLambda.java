/*
 * Holds the arguments of one of two error composables and replays that call when invoked with a
 * Composer. The constructor chosen fixes kind. The one taking the state before the listener gives
 * kind 1 and calls ErrorListComponent, and the one taking the listener first gives kind 0 and
 * calls ErrorContent. Both calls get the same modifier, listener and state, plus $$changed$iv with
 * 1 ORed in and passed through updateChangedFlags.
 */
package app.error.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCore.widget.errorView.ActionListener;
import com.work.app.uiCoreCompose.components.error.component.ErrorComponentKt;
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState;
import com.work.app.uiCoreCompose.components.list.ErrorListComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorContentLambda implements Function2 {
    public final int kind;
    public final int $$changed$iv;
    public final Modifier $modifier;
    public final ErrorUiState $state;
    public final ActionListener $listener;

    /**
     * The two constructors differ only in the order of state and listener, so the argument types
     * alone decide which composable invoke calls.
     */
    public ErrorContentLambda(Modifier $modifier, ErrorUiState $state, ActionListener $listener, int $$changed$iv) {
        this.kind = 1;
        this.$modifier = $modifier;
        this.$state = $state;
        this.$listener = $listener;
        this.$$changed$iv = $$changed$iv;
    }

    public ErrorContentLambda(Modifier modifier, ActionListener listener, ErrorUiState state, int $$changed$iv) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$listener = listener;
        this.$state = state;
        this.$$changed$iv = $$changed$iv;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is never read, and a first argument that is not a Composer throws
        // ClassCastException.
        Composer $composer = (Composer) obj;

        switch (kind) {
            case 0:
                ErrorComponentKt.ErrorContent(RecomposeScopeImplKt.updateChangedFlags($$changed$iv | 1), $composer, $modifier, $listener, $state);
                return Unit.INSTANCE;
            default:
                ErrorUiState errorUiState = $state;
                ActionListener actionListener = $listener;
                ErrorListComponentKt.ErrorListComponent(
                        RecomposeScopeImplKt.updateChangedFlags($$changed$iv | 1),
                        $composer,
                        $modifier,
                        actionListener,
                        errorUiState
                );
                return Unit.INSTANCE;
        }
    }
}
