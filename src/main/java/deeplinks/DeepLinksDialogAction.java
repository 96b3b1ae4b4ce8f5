/*
 * Wraps a DeepLinksExamplesViewModel in a no-argument function chosen by variant. Variants 0 and 1
 * both call hideSearch. Any other variant opens a KeyWordsCDR dialog through the shared
 * ComposeDialogRoutingBridge instance. That dialog gets the view model's current key words, the
 * flag true, and the view model's keyWordsResultHandler.
 */
package deeplinks;

import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel;
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.KeyWordsCDR;
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeepLinksDialogAction implements Function0 {
    // 0 and 1: hide search, otherwise open the key words dialog
    public final int variant;
    public final DeepLinksExamplesViewModel viewModel;

    public DeepLinksDialogAction(DeepLinksExamplesViewModel deepLinksExamplesViewModel, int variant) {
        this.variant = variant;
        this.viewModel = deepLinksExamplesViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                DeepLinksExamplesViewModel deepLinksExamplesViewModel = this.viewModel;
                deepLinksExamplesViewModel.hideSearch();
                return Unit.INSTANCE;
            case 1:
                DeepLinksExamplesViewModel deepLinksExamplesViewModel2 = this.viewModel;
                deepLinksExamplesViewModel2.hideSearch();
                return Unit.INSTANCE;
            default:
                DeepLinksExamplesViewModel deepLinksExamplesViewModel3 = this.viewModel;
                // Throws NullPointerException here if the view model is null, before any dialog is
                // built.
                deepLinksExamplesViewModel3.getClass();
                // Key words are read when invoke runs, not when the action is constructed, so the
                // dialog always starts from the latest key-words state.
                ComposeDialogRoutingBridge.showDialog(ComposeDialogRoutingBridge.INSTANCE, new KeyWordsCDR(deepLinksExamplesViewModel3.keyWordsState.getKeyWords(), true, deepLinksExamplesViewModel3.keyWordsResultHandler));
                return Unit.INSTANCE;
        }
    }
}
