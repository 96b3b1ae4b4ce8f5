/*
 * Click handler for a navigable secret cell that routes through the captured callback cast to
 * NavCmdEvents. Kind 0 forwards the item's own navCmd. Any other kind builds a
 * CopyToClipboardNavCmd from the item's ready-made valueWrapper and labelWrapper, so no text
 * conversion happens here.
 */
package app.ui.interaction;

import com.work.app.model.navCmd.CopyToClipboardNavCmd;
import com.work.app.model.navCmd.NavCmd;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.secret.item.SecretCellNavigableItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SecretCellNavigableAction implements Function1 {
    public final int kind;
    public final FlexibleCallback callback;
    public final SecretCellNavigableItem item;

    public SecretCellNavigableAction(FlexibleCallback callback, SecretCellNavigableItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object callbackArg) {
        SecretCellNavigableItem secretCellNavigableItem = this.item;
        FlexibleCallback flexibleCallback = this.callback;
        int currentKind = this.kind;
        // The cast happens before the switch, so a non-FlexibleCallback argument throws for
        // every kind.
        FlexibleCallback clicked = (FlexibleCallback) callbackArg;
        switch (currentKind) {
            case 0:
                // navCmd is cast to NavCmd, so an item whose navCmd is of another type throws
                // here; the callback must implement NavCmdEvents for the same reason.
                NavCmdEvents.DefaultImpls.navigate((NavCmdEvents) flexibleCallback, null, null, (NavCmd) secretCellNavigableItem.navCmd, 3);
                return Unit.INSTANCE;
            default:
                NavCmdEvents.DefaultImpls.navigate((NavCmdEvents) flexibleCallback, null, null, new CopyToClipboardNavCmd(secretCellNavigableItem.valueWrapper, secretCellNavigableItem.labelWrapper, null, 4, null), 3);
                return Unit.INSTANCE;
        }
    }
}
