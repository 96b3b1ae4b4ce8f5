/*
 * Compose restart lambda that, when called with a Composer and an Integer, redraws either the
 * error dialog or the history QR code content with the captured modifier, text and dismiss
 * callback. The constructor overload fixes which one: the Modifier-first form sets kind 1, the
 * String-first form sets kind 0.
 */
package app.ui.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogUiKt;
import com.work.app.ui.historyQrCodeFlow.HistoryQrCodeContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    // 0: error dialog, otherwise: history QR code content
    public final int kind;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final String text;
    /**
     * Change flags captured from the original call; invoke ORs 1 into them before
     * updateChangedFlags, so a captured 4 is passed on as updateChangedFlags(5).
     */
    public final int changed;

    public DialogContentLambda(Modifier modifier, Function0 onDismiss, String text, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.text = text;
        this.changed = changed;
    }

    public DialogContentLambda(String text, Function0 onDismiss, Modifier modifier, int changed) {
        this.kind = 0;
        this.text = text;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ErrorDialogUiKt.ErrorDialogUi(changedFlags, composer, this.modifier, this.text, this.onDismiss);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Same flag handling as the error dialog branch; only the composable called
                // differs.
                HistoryQrCodeContentKt.HistoryQrCodeContent(changedFlags, composer, this.modifier, this.text, this.onDismiss);
                return Unit.INSTANCE;
            }
        }
    }
}
