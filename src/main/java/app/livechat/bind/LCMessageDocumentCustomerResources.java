/*
 * Supplies resources for a customer document message holder, resolved from the holder's context on
 * each invoke: the thinSpace size in pixels for kind 0, the smallSpace size for kind 1, and a red
 * tint color filter for any other kind.
 */
package app.livechat.bind;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.olimp.app.R;
import com.work.app.ui.livechatFlow.viewHolder.LCMessageDocumentCustomerVH;
import com.work.app.util.UIContextExtKt;
import com.work.app.util.UIViewHolderExtKt;

import kotlin.jvm.functions.Function0;

public final class LCMessageDocumentCustomerResources implements Function0 {
    public final int kind;
    /**
     * The context comes from this holder, so values follow its current resources, such as display
     * density and theme.
     */
    public final LCMessageDocumentCustomerVH viewHolder;

    public LCMessageDocumentCustomerResources(LCMessageDocumentCustomerVH lCMessageDocumentCustomerVH, int kind) {
        this.kind = kind;
        this.viewHolder = lCMessageDocumentCustomerVH;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LCMessageDocumentCustomerVH lCMessageDocumentCustomerVH = this.viewHolder;
        switch (this.kind) {
            case 0: {
                int viewType = LCMessageDocumentCustomerVH.VIEW_TYPE;
                // getDimensionPixelSize converts the dimension to whole pixels for the current
                // density, and the result is boxed as an Integer.
                return Integer.valueOf(UIViewHolderExtKt.getContext(lCMessageDocumentCustomerVH).getResources().getDimensionPixelSize(R.dimen.thinSpace));
            }
            case 1: {
                int viewType = LCMessageDocumentCustomerVH.VIEW_TYPE;
                return Integer.valueOf(UIViewHolderExtKt.getContext(lCMessageDocumentCustomerVH).getResources().getDimensionPixelSize(R.dimen.smallSpace));
            }
            default: {
                int viewType = LCMessageDocumentCustomerVH.VIEW_TYPE;
                // resolveColorStateList may return null; in that case the fallback -1 is used,
                // which as an ARGB int is opaque white.
                ColorStateList resolveColorStateList = UIContextExtKt.resolveColorStateList(UIViewHolderExtKt.getContext(lCMessageDocumentCustomerVH), R.color.accent_red_2_light);
                int color;
                if (resolveColorStateList != null) {
                    color = resolveColorStateList.getDefaultColor();
                } else {
                    color = -1;
                }
                // SRC_ATOP paints the color only over the non-transparent pixels of what is drawn,
                // so the shape is kept and tinted.
                return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
