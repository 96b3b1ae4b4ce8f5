/*
 * Handles long clicks on live chat text messages by sending a copy-to-clipboard navigation command
 * with the shown message text. The command goes through the holder's livechatEvents. Kind 0 serves
 * agent messages and any other kind serves customer messages.
 */
package app.livechat.bind;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.work.app.databinding.ItemLcMessageTextAgentBinding;
import com.work.app.databinding.ItemLcMessageTextCustomerBinding;
import com.work.app.model.navCmd.CopyToClipboardNavCmd;
import com.work.app.model.textWrapper.TextWrapperExtKt;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.livechatFlow.event.LivechatEvents;
import com.work.app.ui.livechatFlow.viewHolder.LCMessageTextAgentVH;
import com.work.app.ui.livechatFlow.viewHolder.LCMessageTextCustomerVH;
import com.work.app.uiCore.listCore.FlexibleViewHolder;
import com.work.app.util.UIConstantsKt;

public final class LCMessageCopyLongClickListener implements View.OnLongClickListener {
    /**
     * Kind 0 requires an LCMessageTextAgentVH with an ItemLcMessageTextAgentBinding; any other
     * value requires the customer pair, or the casts in onLongClick throw.
     */
    public final int kind;
    public final FlexibleViewHolder $holder;
    public final ViewBinding $binding;

    public LCMessageCopyLongClickListener(FlexibleViewHolder flexibleViewHolder, ViewBinding viewBinding, int kind) {
        this.kind = kind;
        this.$holder = flexibleViewHolder;
        this.$binding = viewBinding;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                // livechatEvents is read when the click happens; if it is null, nothing is sent
                // but the click is still consumed.
                LivechatEvents agentEvents = ((LCMessageTextAgentVH) this.$holder).livechatEvents;
                if (agentEvents != null) {
                    // The text is read from the binding at click time, so it is whatever message
                    // is bound to the view at that moment.
                    NavCmdEvents.DefaultImpls.onNavCmd$default(agentEvents, null, null, new CopyToClipboardNavCmd(TextWrapperExtKt.toTextWrapper(((ItemLcMessageTextAgentBinding) this.$binding).messageText.getText().toString()), UIConstantsKt.textWrapper, null, 4, null), 3);
                }
                // Returning true tells Android the long click was consumed.
                return true;
            default:
                LivechatEvents customerEvents = ((LCMessageTextCustomerVH) this.$holder).livechatEvents;
                if (customerEvents != null) {
                    NavCmdEvents.DefaultImpls.onNavCmd$default(customerEvents, null, null, new CopyToClipboardNavCmd(TextWrapperExtKt.toTextWrapper(((ItemLcMessageTextCustomerBinding) this.$binding).messageText.getText().toString()), UIConstantsKt.textWrapper, null, 4, null), 3);
                }
                return true;
        }
    }
}
