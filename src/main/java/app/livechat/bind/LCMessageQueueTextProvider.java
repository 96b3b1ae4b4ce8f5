/*
 * Returns live chat queue strings for a queue message holder: the message template for kind 0, the
 * minutes time format for kind 1, and the seconds time format for any other kind. Each string is
 * resolved on every invoke through ResStringResolver with the holder's context.
 */
package app.livechat.bind;

import com.olimp.app.R;
import com.work.app.other.ResStringResolver;
import com.work.app.ui.livechatFlow.viewHolder.LCMessageQueueVH;
import com.work.app.util.UIViewHolderExtKt;

import kotlin.jvm.functions.Function0;

public final class LCMessageQueueTextProvider implements Function0 {
    public final int kind;
    /**
     * Used only as the source of the context the strings are resolved in.
     */
    public final LCMessageQueueVH viewHolder;

    public LCMessageQueueTextProvider(LCMessageQueueVH lCMessageQueueVH, int kind) {
        this.kind = kind;
        this.viewHolder = lCMessageQueueVH;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LCMessageQueueVH lCMessageQueueVH = this.viewHolder;
        switch (this.kind) {
            case 0: {
                int defaultIndex = LCMessageQueueVH.defaultIndex;
                // DEFAULT_ARGS is passed for every kind, so any template placeholders are not
                // filled with values here.
                return ResStringResolver.resolve(R.string.livechat_queue_message_template, UIViewHolderExtKt.getContext(lCMessageQueueVH), ResStringResolver.DEFAULT_ARGS);
            }
            case 1: {
                int defaultIndex = LCMessageQueueVH.defaultIndex;
                // Only the string resource differs from kind 0; the context and arguments are the
                // same.
                return ResStringResolver.resolve(R.string.livechat_queue_message_template_time_format_min, UIViewHolderExtKt.getContext(lCMessageQueueVH), ResStringResolver.DEFAULT_ARGS);
            }
            default: {
                int defaultIndex = LCMessageQueueVH.defaultIndex;
                // Reached by kind 2 and by any other value not 0 or 1.
                return ResStringResolver.resolve(R.string.livechat_queue_message_template_time_format_sec, UIViewHolderExtKt.getContext(lCMessageQueueVH), ResStringResolver.DEFAULT_ARGS);
            }
        }
    }
}
