/*
 * Supplies resources for a customer text message holder, read from the holder's context each time
 * invoke runs: the thinSpace pixel size for kind 0, the smallSpace pixel size for kind 1, and a
 * color filter tinting with accent_red_2_light for any other kind.
 */
package app.livechat.bind;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.olimp.app.R;
import com.work.app.ui.livechatFlow.viewHolder.LCMessageTextCustomerVH;
import com.work.app.util.UIContextExtKt;
import com.work.app.util.UIViewHolderExtKt;

import kotlin.jvm.functions.Function0;

public final class LCMessageTextCustomerResources implements Function0 {
    public final int kind;
    /**
     * All values are resolved through this holder's context, so they follow its current density
     * and theme.
     */
    public final LCMessageTextCustomerVH viewHolder;

    public LCMessageTextCustomerResources(LCMessageTextCustomerVH lCMessageTextCustomerVH, int kind) {
        this.kind = kind;
        this.viewHolder = lCMessageTextCustomerVH;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LCMessageTextCustomerVH lCMessageTextCustomerVH = this.viewHolder;
        switch (this.kind) {
            case 0: {
                int defaultValue = LCMessageTextCustomerVH.defaultValue;
                // The dimension is converted to whole pixels for the current display density and
                // returned as an Integer.
                return Integer.valueOf(UIViewHolderExtKt.getContext(lCMessageTextCustomerVH).getResources().getDimensionPixelSize(R.dimen.thinSpace));
            }
            case 1: {
                int defaultValue = LCMessageTextCustomerVH.defaultValue;
                return Integer.valueOf(UIViewHolderExtKt.getContext(lCMessageTextCustomerVH).getResources().getDimensionPixelSize(R.dimen.smallSpace));
            }
            default: {
                int defaultValue = LCMessageTextCustomerVH.defaultValue;
                // The color state list can be null; the default color is then -1, which is opaque
                // white as an ARGB int.
                ColorStateList resolveColorStateList = UIContextExtKt.resolveColorStateList(UIViewHolderExtKt.getContext(lCMessageTextCustomerVH), R.color.accent_red_2_light);
                int color;
                if (resolveColorStateList != null) {
                    color = resolveColorStateList.getDefaultColor();
                } else {
                    color = -1;
                }
                // With SRC_ATOP, the color covers only the opaque parts of the drawn content and
                // keeps their transparency.
                return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
