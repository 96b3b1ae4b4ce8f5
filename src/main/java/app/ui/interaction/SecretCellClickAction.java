/*
 * Click handler for an API URL secret cell that always navigates through the captured callback
 * cast to NavCmdEvents. Kind 0 opens a CustomApiUrlNavCmd built from the item's apiUrl, with the
 * other constructor arguments fixed as shown. Any other kind copies the apiUrl's value and label,
 * each wrapped by toTextWrapper, through a CopyToClipboardNavCmd.
 */
package app.ui.interaction;

import com.work.app.model.navCmd.CopyToClipboardNavCmd;
import com.work.app.model.navCmd.CustomApiUrlNavCmd;
import com.work.app.model.textWrapper.TextWrapperExtKt;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.secret.item.SecretCellApiUrlItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SecretCellClickAction implements Function1 {
    public final int kind;
    public final FlexibleCallback callback;
    public final SecretCellApiUrlItem item;

    public SecretCellClickAction(FlexibleCallback callback, SecretCellApiUrlItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object callbackArg) {
        SecretCellApiUrlItem secretCellApiUrlItem = this.item;
        FlexibleCallback flexibleCallback = this.callback;
        switch (this.kind) {
            case 0:
                // The click argument must be a FlexibleCallback, or this cast throws.
                FlexibleCallback clicked = (FlexibleCallback) callbackArg;
                // The captured callback must also implement NavCmdEvents, or this cast throws; the
                // two nulls and the 3 passed to DefaultImpls.navigate are the same in both
                // branches.
                NavCmdEvents.DefaultImpls.navigate((NavCmdEvents) flexibleCallback, null, null, new CustomApiUrlNavCmd(secretCellApiUrlItem.apiUrl, false, false, null, false, false, null, false, false, null, null, 2046, null), 3);
                return Unit.INSTANCE;
            default:
                FlexibleCallback clicked2 = (FlexibleCallback) callbackArg;
                // getValue and getLabel are read at click time, so the clipboard receives the
                // apiUrl's value and label as they are when the click happens.
                NavCmdEvents.DefaultImpls.navigate((NavCmdEvents) flexibleCallback, null, null, new CopyToClipboardNavCmd(TextWrapperExtKt.toTextWrapper(secretCellApiUrlItem.apiUrl.getValue()), TextWrapperExtKt.toTextWrapper(secretCellApiUrlItem.apiUrl.getLabel()), null, 4, null), 3);
                return Unit.INSTANCE;
        }
    }
}
