/*
 * Holds the arguments of one of two error composables and replays that call when invoked with a
 * Composer. These are ErrorComponent and the ErrorContent in UiStateContainerKt. The constructor
 * used decides which one runs: listener before state gives kind 0 and ErrorComponent, while state
 * before listener gives kind 1 and the UiStateContainerKt ErrorContent. Unlike ErrorContentLambda,
 * it also carries $$default$iv, which is passed through untouched. $$changed$iv gets 1 ORed in and
 * goes through updateChangedFlags.
 */
package app.error.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCore.widget.errorView.ActionListener;
import com.work.app.uiCoreCompose.components.error.component.ErrorComponentKt;
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState;
import com.work.app.uiCoreCompose.components.uiState.UiStateContainerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorStateContentLambda implements Function2 {
    public final int kind;
    public final int $$changed$iv;
    public final int $$default$iv;
    public final Modifier $modifier;
    public final ErrorUiState $state;
    public final ActionListener $listener;

    /**
     * The overloads differ only in parameter order, so the types of the second and third arguments
     * pick the constructor, and with it the composable that invoke calls.
     */
    public ErrorStateContentLambda(Modifier $modifier, ErrorUiState $state, ActionListener $listener, int $$changed$iv, int $$default$iv) {
        this.kind = 1;
        this.$modifier = $modifier;
        this.$state = $state;
        this.$listener = $listener;
        this.$$changed$iv = $$changed$iv;
        this.$$default$iv = $$default$iv;
    }

    public ErrorStateContentLambda(Modifier modifier, ActionListener listener, ErrorUiState state, int $$changed$iv, int $$default$iv) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$listener = listener;
        this.$state = state;
        this.$$changed$iv = $$changed$iv;
        this.$$default$iv = $$default$iv;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is never read, and a first argument that is not a Composer makes
        // this cast throw.
        Composer $composer = (Composer) obj;
        switch (kind) {
            case 0:
                Modifier modifier = $modifier;
                ActionListener actionListener = $listener;
                ErrorUiState errorUiState = $state;

                ErrorComponentKt.ErrorComponent(
                        RecomposeScopeImplKt.updateChangedFlags($$changed$iv | 1),
                        $$default$iv,
                        $composer,
                        modifier,
                        actionListener,
                        errorUiState
                );
                return Unit.INSTANCE;
            default:
                Modifier modifier1 = $modifier;
                ActionListener actionListener1 = $listener;
                ErrorUiState errorUiState1 = $state;

                UiStateContainerKt.ErrorContent(
                        RecomposeScopeImplKt.updateChangedFlags($$changed$iv | 1),
                        $$default$iv,
                        $composer,
                        modifier1,
                        actionListener1,
                        errorUiState1
                );
                return Unit.INSTANCE;
        }
    }
}
