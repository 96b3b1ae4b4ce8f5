/*
 * Resolves layout values for an agent image message on demand, switching on the selector fixed at
 * construction. Each call returns either a pixel dimension read from the view holder's context or
 * Glide options, typed as Any, so the caller casts the result to match its selector.
 */
package app.livechat.bind

import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.olimp.app.R
import com.work.app.ui.livechatFlow.viewHolder.LCMessageImageAgentVH
import com.work.app.util.context

@Suppress("FunctionNaming", "FunctionName", "SpellCheckingInspection")
class AgentImageConfig(
    @JvmField val viewHolder: LCMessageImageAgentVH,
    @JvmField val itemViewType: Int,
) : Function0<Any?> {

    /**
     * Resources are read on every call, and any selector other than 0 to 2 gets fit-center with
     * corners rounded by smallSpace.
     */
    override fun invoke(): Any =
        when (itemViewType) {
            0 -> viewHolder.context.resources
                .getDimensionPixelSize(R.dimen.livechatImageMargin)

            1 -> viewHolder.context.resources
                .getDimensionPixelSize(R.dimen.livechatImageMaxWidth)

            2 -> viewHolder.context.resources
                .getDimensionPixelSize(R.dimen.livechatImageMaxHeight)

            else -> RequestOptions().transform(
                FitCenter(),
                RoundedCorners(
                    viewHolder.context.resources.getDimensionPixelSize(R.dimen.smallSpace)
                ),
            )
        }
}
