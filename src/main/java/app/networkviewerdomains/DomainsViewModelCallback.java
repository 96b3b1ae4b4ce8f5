/*
 * Wraps one of two actions on a domains view model as a no-argument Kotlin function, chosen by the
 * integer kind fixed at construction: either calling share() or passing an empty string to
 * searchQuery.g.
 */
package app.networkviewerdomains;

import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DomainsViewModelCallback implements Function0 {
    public final int kind;
    public final NVDomainsViewModel model;

    public DomainsViewModelCallback(NVDomainsViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 2 call share(); kind 1 and every other value take the searchQuery branch,
        // and each branch returns Unit.
        switch (this.kind) {
            case 0:
                this.model.share();
                return Unit.INSTANCE;
            case 1:
                this.model.searchQuery.g("");
                return Unit.INSTANCE;
            case 2:
                this.model.share();
                return Unit.INSTANCE;
            default:
                this.model.searchQuery.g("");
                return Unit.INSTANCE;
        }
    }
}
