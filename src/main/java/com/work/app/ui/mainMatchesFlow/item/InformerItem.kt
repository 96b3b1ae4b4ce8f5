/*
 * Renders one informer entry in the main matches list as a tappable card for the flexible list
 * framework. InformerItem wraps an Informer with its position flags, reports itself as neither
 * selectable nor a sticky header, and draws a row with an optional tag icon, the title and an
 * arrow button. Both the card and the arrow send taps to the callback as
 * InformerEvents.onInformerAction, with the informer and its list position.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.work.adminapi.model.Informer
import com.work.app.other.blurHash.applyBlurHash
import com.work.app.ui.mainMatchesFlow.event.InformerEvents
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.composables.defaultCardElevation
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.utils.scaleByFontScale

internal data class InformerItem(
    // Its JVM getter is renamed: getIndex() is the list item's content type.
    @get:JvmName("getPositionIndex") val index: Int,
    val isLast: Boolean,
    val isSingle: Boolean,
    val informer: Informer
) : FlexibleComposeItem {

    /**
     * The list identity comes from the informer's id, so two items wrapping informers with the
     * same id count as the same entry.
     */
    override val itemId: String = informer.id

    override fun isSelectable(): Boolean {
        return false
    }

    override fun getIndex(): Int {
        // The class object's hash code is the same for every InformerItem, so all informer rows
        // share one content type.
        return InformerItem::class.java.hashCode()
    }

    fun isDraggable(): Boolean {
        return false
    }

    // isEnabled is the list's sticky-header flag.
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val elevation = defaultCardElevation()
        // The card height is 56 scaled through scaleByFontScale, so the row grows with the user's
        // font size instead of clipping the two-line title.
        DefaultCard(
            modifier = modifier.height(scaleByFontScale(56f).dp),
            shape = RoundedCornerShape(cornerRadius),
            elevation = elevation,
            onClick = {
                (callback as? InformerEvents)?.onInformerAction(informer, position.inList.value)
            },
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(
                        start = 12.dp,
                        top = 12.dp,
                        bottom = 12.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    val tag = informer.tag
                    val path = tag.path
                    // The icon is drawn only for a non-null, non-empty path; otherwise the title
                    // starts the row after its own 8dp padding.
                    if (!path.isNullOrEmpty()) {
                        // The tag's blurHash goes to applyBlurHash on the request builder before
                        // build, and the tint recolors the loaded image with the theme's icon
                        // colour.
                        AsyncImage(
                            modifier = Modifier.size(16.dp),
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(path)
                                .apply { applyBlurHash(blurHash = tag.blurHash) }
                                .build(),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(AppTheme.appColorScheme.iconPrimary)
                        )
                    }
                    // A weight of 1 gives the title all width left after the icon and the arrow,
                    // so long titles wrap to two lines and then end in an ellipsis rather than
                    // pushing the arrow off the row.
                    Text(
                        modifier = Modifier.padding(start = 8.dp).weight(1f),
                        style = body16Medium,
                        color = AppTheme.appColorScheme.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        text = informer.title
                    )
                    // This repeats the card's action, so tapping the arrow has the same effect as
                    // tapping anywhere else on the card.
                    IconButton(
                        onClick = {
                            (callback as? InformerEvents)?.onInformerAction(informer, position.inList.value)
                        }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null
                        )
                    }
                }
            }
        )
    }
}
