/*
 * Resolves layout and styling values for a customer image message, picking by the selector fixed
 * at construction. Selectors 0 to 4 return pixel dimensions from the view holder's context, 5
 * returns a colour filter, and anything else returns Glide options. Because the return type is
 * Any, callers cast to whatever their selector yields.
 */
package app.livechat.bind

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.olimp.app.R
import com.work.app.ui.livechatFlow.viewHolder.LCMessageImageCustomerVH
import com.work.app.util.context
import com.work.app.util.resolveColorStateList

@Suppress("FunctionNaming", "FunctionName", "SpellCheckingInspection")
class CustomerImageConfig(
    @JvmField val viewHolder: LCMessageImageCustomerVH,
    @JvmField val itemViewType: Int,
) : Function0<Any?> {

    /**
     * The fallback options fit the image inside its target and round its corners by smallSpace,
     * the same radius selector 4 returns as a plain number.
     */
    override fun invoke(): Any =
        when (itemViewType) {
            0 -> viewHolder.context.resources
                .getDimensionPixelSize(R.dimen.livechatImageMargin)

            1 -> viewHolder.context.resources
                .getDimensionPixelSize(R.dimen.livechatImageMaxWidth)

            2 -> viewHolder.context.resources
                .getDimensionPixelSize(R.dimen.livechatImageMaxHeight)

            3 -> viewHolder.context.resources
                .getDimensionPixelSize(R.dimen.thinSpace)

            4 -> viewHolder.context.resources
                .getDimensionPixelSize(R.dimen.smallSpace)

            // SRC_ATOP paints the accent colour over the image while keeping the image's alpha. If
            // the colour state list resolves to null, the filter falls back to white.
            5 -> PorterDuffColorFilter(
                viewHolder.context.resolveColorStateList(R.color.accent_red_2_light)
                    ?.defaultColor ?: Color.WHITE,
                PorterDuff.Mode.SRC_ATOP,
            )

            else -> RequestOptions().transform(
                FitCenter(),
                RoundedCorners(
                    viewHolder.context.resources.getDimensionPixelSize(R.dimen.smallSpace)
                ),
            )
        }
}
