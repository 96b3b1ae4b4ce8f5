/*
 * Forwards one button's action from an ErrorUiState to an ActionListener when invoked with no
 * arguments. The kind set at construction picks the button: 0 primary, 1 extra, 2 secondary. The
 * button is read from $state at invoke time, and the call returns Unit.INSTANCE, so callers get no
 * result.
 */
package app.error.ui;

import com.work.app.uiCore.widget.errorView.ActionListener;
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorActionClickHandler implements Function0 {
    public final int kind;
    public final ActionListener $listener;
    public final ErrorUiState $state;

    public ErrorActionClickHandler(ActionListener $listener, ErrorUiState $state, int kind) {
        this.kind = kind;
        this.$listener = $listener;
        this.$state = $state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.$listener.onActionSelected(this.$state.primaryButton.action);
                break;
            case 1:
                this.$listener.onActionSelected(this.$state.extraButton.action);
                break;
            case 2:
                this.$listener.onActionSelected(this.$state.secondaryButton.action);
                break;
            // Any kind outside 0 to 2, including negative values, lands here and selects the
            // tertiary button.
            default:
                this.$listener.onActionSelected(this.$state.tertiaryButton.action);
                break;
        }
        return Unit.INSTANCE;
    }
}
