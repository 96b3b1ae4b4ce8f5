/*
 * Restarts one of two keyword-dialog composables. Mode 0 re-invokes KeyWordsDialog and any other
 * mode re-invokes KeyWordsDialogContent, each with the captured contract and callback. The
 * Composer arrives as the first argument, and recomputed change flags are passed along.
 */
package app.ui.keywords;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContract;
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogKt;
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.component.KeyWordsDialogContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyWordsDialogComposable implements Function2 {
    public final int mode;
    public final KeyWordsDialogContract contract;
    public final Function1 callback;
    public final int changed;

    /**
     * The constructor takes the contract, the callback, the change flags and then the mode, in
     * that order. The flags are captured so that each restart reuses them.
     */
    public KeyWordsDialogComposable(KeyWordsDialogContract keyWordsDialogContract, Function1 function1, int i, int mode) {
        this.mode = mode;
        this.contract = keyWordsDialogContract;
        this.callback = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object composerArg = obj;
        ((Number) obj2).intValue();
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        // ORs 1 into the captured flags before updateChangedFlags, so a changed value of 6 becomes
        // 7 before adjustment. Both composables receive the result.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        if (i != 0) {
            KeyWordsDialogContract keyWordsDialogContract = this.contract;
            Function1 function1 = this.callback;
            KeyWordsDialogContentKt.KeyWordsDialogContent(keyWordsDialogContract, function1, (Composer) composerArg, updatedChanged);
            return unit;
        }
        KeyWordsDialogContract dialogContract = this.contract;
        Function1 dialogCallback = this.callback;
        KeyWordsDialogKt.KeyWordsDialog(dialogContract, dialogCallback, (Composer) composerArg, updatedChanged);
        return unit;
    }
}
