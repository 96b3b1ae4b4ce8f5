/*
 * Handles clicks on the menu version item. When invoked, it sends the item's update or version
 * button command through the contract's onNavCmd default implementation, chosen by kind. A null
 * contract skips the call, but Unit is still returned.
 */
package app.ui.lambdas;

import com.work.app.model.MenuVersion;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.common.uiMenu.UIMenuContract;
import com.work.app.ui.common.uiMenu.item.UIMenuVersionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UIMenuVersionLambda implements Function0 {
    // 0 handles the update button click, any other kind the version button click.
    public final int kind;

    public final UIMenuContract contract;

    public final UIMenuVersionItem item;

    public UIMenuVersionLambda(UIMenuContract contract, UIMenuVersionItem item, int kind) {
        this.kind = kind;
        this.contract = contract;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UIMenuContract updateContract = this.contract;
                if (updateContract != null) {
                    // The cast requires the item's menuVersion to be NotLatest for kind 0; any
                    // other subtype throws ClassCastException. The null and the 3 are passed the
                    // same way in both branches.
                    NavCmdEvents.DefaultImpls.onNavCmd(updateContract, null, ((MenuVersion.NotLatest) this.item.menuVersion).getUpdateButtonClick(), 3);
                }
                return Unit.INSTANCE;
            default:
                UIMenuContract versionContract = this.contract;
                if (versionContract != null) {
                    // Any non-zero kind requires menuVersion to be LatestClickable, or the cast
                    // throws.
                    NavCmdEvents.DefaultImpls.onNavCmd(versionContract, null, ((MenuVersion.LatestClickable) this.item.menuVersion).getVersionButtonClick(), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
