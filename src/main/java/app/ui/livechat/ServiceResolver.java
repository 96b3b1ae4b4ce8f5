/*
 * Supplier that asks the activity, through the result of S(), for an object keyed by a class
 * reference. Kind 0 asks for a ComposeDialogsRoutingHost and any other kind asks for a
 * StoriesComponentController.
 */
package app.ui.livechat;

import com.work.app.ui.livechatFlow.LivechatActivity;
import com.work.app.ui.storiesFlow.StoriesComponentController;
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.scope.RetainedScopeActivity;

public final class ServiceResolver implements Function0 {
    public final int kind;
    public final LivechatActivity activity;

    public ServiceResolver(LivechatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        RetainedScopeActivity scopeActivity = this.activity;
        switch (kind) {
            case 0: {
                // The result is cast to the requested class, so a lookup that yields another type
                // throws ClassCastException; the two nulls are passed unchanged for both kinds.
                return (ComposeDialogsRoutingHost) scopeActivity.S()
                        .a(Reflection.a.b(ComposeDialogsRoutingHost.class), null, null);
            }
            default: {
                return (StoriesComponentController) scopeActivity.S()
                        .a(Reflection.a.b(StoriesComponentController.class), null, null);
            }
        }
    }

}
