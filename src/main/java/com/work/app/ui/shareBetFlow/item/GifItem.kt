/*
 * Wraps one GifModel as a list tile that can draw itself in two ways: in Compose, Content loads
 * the model's url asynchronously, and in views, a binding is inflated and handed to GifVH. A click
 * in Compose passes the model to the callback when that callback is a GifEvents. The selected flag
 * only adds a border to the drawing, but isSameItem also compares it, so a change in selection
 * counts as changed content for the same gif.
 */
package com.work.app.ui.shareBetFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.viewbinding.ViewBinding
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.error
import com.olimp.app.R
import com.work.adminapi.model.GifModel
import com.work.app.databinding.ItemShareBetGifBinding
import com.work.app.ui.shareBetFlow.event.GifEvents
import com.work.app.ui.shareBetFlow.viewHolder.GifVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.theme.colors.borderColor

class GifItem(
    val selected: Boolean,
    val gifModel: GifModel,
) : FlexibleItem<ItemShareBetGifBinding>() {
    /**
     * The gif's id serves as both itemId and type name, so each distinct gif id gets its own key
     * and its own type.
     */
    val itemKey: String = gifModel.id

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {

        val context = LocalContext.current

        // Holds an ImageRequest, which SubcomposeAsyncImage takes as its model. The error drawable
        // is used if loading gifModel.url fails, and crossfade animates the switch to the loaded
        // image.
        val painter = ImageRequest.Builder(context)
            .crossfade(true)
            .data(gifModel.url)
            .error(R.drawable.ic_share_gif_error)
            .build()

        // Modifier order matters here: clip comes first, so the 4dp rounding also covers the click
        // area and the border, which is added only while selected.
        SubcomposeAsyncImage(
            model = painter,
            contentDescription = null,
            modifier = modifier
                .clip(RoundedCornerShape(4.dp))
                .smartClickable {
                    // The whole model is passed rather than just its id, so the click handler also
                    // gets the url; a callback that handles no GIF events ignores the click.
                    (callback as? GifEvents)?.onGifSelected(gifModel)
                }
                .applyIf(selected) {
                    // This uses the same 4dp shape as the clip so the border follows the rounded
                    // corners.
                    Modifier.border(
                        2.dp,
                        borderColor,
                        RoundedCornerShape(4.dp)
                    )
                },
            loading = loadingPlaceholder,
            success = successImage,
            error = errorImage,
            contentScale = ContentScale.Crop
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemShareBetGifBinding {
        // The view is inflated without attaching it to parent; the list attaches it later.
        return ItemShareBetGifBinding.inflate(inflater, parent, false)
    }

    override val itemId: Any get() {
        return itemKey
    }

    override fun createViewHolder(binding: ItemShareBetGifBinding): FlexibleViewHolder<*, ItemShareBetGifBinding> {
        return GifVH(binding)
    }

    override fun getTypeName(): String {
        return itemKey
    }

    /**
     * Returns true only when the other item is a GifItem with an equal gifModel (by GifModel's own
     * equals) and the same selected value. For example, the same gif going from unselected to
     * selected gives false.
     */
    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        return if(otherItem !is GifItem) {
            return false
        } else{
            otherItem.gifModel == gifModel &&
                    otherItem.selected == selected

        }
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        return if(otherItem !is GifItem) {
            return false
        } else {
            // Matches on gif id alone, so a change in selection or in other model fields still
            // counts as the same entry.
            otherItem.gifModel.id == gifModel.id
        }
    }
}
