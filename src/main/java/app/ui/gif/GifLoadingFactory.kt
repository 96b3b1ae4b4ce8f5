/*
 * Produces, on each call, a fresh Glide RequestOptions for mode 0 or a fresh
 * CircularProgressDrawable for any other mode, reading resources through the holder's context.
 * Nothing is cached between calls.
 */
package app.ui.gif

import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.olimp.app.R
import com.work.app.ui.shareBetFlow.viewHolder.GifVH
import com.work.app.util.viewHolderContext

class GifLoadingFactory(
    val holder: GifVH,
    val _mode: Int
) : (() -> Any?) {


    /**
     * The return type is Any?, so callers must cast the result to what their mode yields:
     * RequestOptions for 0, CircularProgressDrawable otherwise.
     */
    override fun invoke(): Any? = when (_mode) {

        // CenterCrop runs before RoundedCorners. The corner radius is the thinSpace dimension
        // converted to whole pixels for the current density.
        0 -> RequestOptions()
            .transform(
                CenterCrop(),
                RoundedCorners(
                    holder.viewHolderContext.resources.getDimensionPixelSize(
                        R.dimen.thinSpace
                    )
                )
            )
        else ->
            CircularProgressDrawable(holder.viewHolderContext)
                .apply {
                    f(5f)
                    b()
                    c(
                        holder.viewHolderContext
                            .getColor(
                                R.color.baseYellow
                            )
                    )
                }
    }
}
