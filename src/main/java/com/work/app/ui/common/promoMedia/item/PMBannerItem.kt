/*
 * Renders one promo banner as a list item: an image of fixed size inside configurable padding,
 * optionally followed by the banner title. Subclasses supply the size, banner, spacing and title
 * flags, and Content turns them into modifiers. The image is clickable only when the injected
 * LinkResolver accepts the banner, and a tap reaches the screen only through a callback that
 * implements BannersEvents. The title is either one ellipsized line capped at the image width, or
 * up to two lines whose font shrinks to fit.
 */
package com.work.app.ui.common.promoMedia.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.work.app.model.PromoMedia
import com.work.app.model.UISpace
import com.work.app.model.resolveAsDp
import com.work.app.other.BannerSizes
import com.work.app.other.LinkResolver
import com.work.app.ui.common.promoMedia.event.BannersEvents
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import org.koin.compose.koinInject
import org.koin.core.component.KoinComponent

sealed class PMBannerItem : FlexibleComposeItem, KoinComponent {

    /**
     * Width and height are converted to dp with the current density in Content, so they set the
     * image box, not the padded item.
     */
    abstract val size: BannerSizes.Size
    abstract val banner: PromoMedia.Banner
    /**
     * The four spacings become padding around the image, outside its fixed size.
     */
    abstract val topUISpace: UISpace
    abstract val endUiSpace: UISpace
    abstract val startUiSpace: UISpace
    abstract val bottomUISpace: UISpace
    abstract val showBannerName: Boolean
    /**
     * Read only when showBannerName is true.
     */
    abstract val isSingleLineTitle: Boolean

    /**
     * Uses the runtime class's hash, so every instance of the same subclass returns the same index
     * whatever banner it holds.
     */
    override fun getIndex(): Int = javaClass.hashCode()
    /**
     * Keyed by banner id, so two items built for the same banner share an id.
     */
    override val itemId: Any
        get() = banner.id
    /**
     * The list treats the item as inert; taps are handled by the clickable image inside Content
     * instead.
     */
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // Min intrinsic height makes the column only as tall as the image plus the optional title.
        Column(
            modifier = modifier.height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val density = LocalDensity.current
            val linkResolver: LinkResolver = koinInject()
            // Keyed on banner, so the resolver check reruns only when the banner changes, not on
            // every recomposition.
            val urlOrNull = remember(banner) { linkResolver.canResolve(banner) }
            // Padding comes before size, so the image keeps exactly the banner size and the
            // spacing is added around it.
            val bannerSizeModifier = with(density) {
                Modifier
                    .padding(
                        start = startUiSpace.resolveAsDp(),
                        top = topUISpace.resolveAsDp(),
                        end = endUiSpace.resolveAsDp(),
                        bottom = bottomUISpace.resolveAsDp()
                    )
                    .size(size.width.toDp(), size.height.toDp())
            }
            // Clipping before the background keeps the placeholder colour inside the rounded
            // corners; it stays visible while loading, and after a failed load, since the error
            // slot draws nothing.
            val asyncImgModifier = bannerSizeModifier
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.appColorScheme.placeholder, RectangleShape)
                .smartClickable(
                    enabled = urlOrNull,
                    onClick = { handleBannerClick(callback) }
                )
            PMAsyncImage(banner = banner, modifier = asyncImgModifier)
            if (showBannerName) {
                if (isSingleLineTitle) {
                    // Width is capped at the image width so a long title ellipsizes under the
                    // banner instead of widening the column.
                    Text(
                        modifier = Modifier
                            .padding(start = 4.dp, end = 4.dp, bottom = 8.dp)
                            .sizeIn(maxWidth = with(density) { size.width.toDp() }),
                        text = banner.source.title,
                        color = AppTheme.appColorScheme.textPrimary,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = body16Medium
                    )
                } else {
                    // The colour is read outside remember so the ColorProducer below is rebuilt
                    // only when the theme colour changes.
                    val textColor = AppTheme.appColorScheme.textPrimary
                    // Title shrinks to fit two lines instead of being cut off
                    BasicText(
                        text = banner.source.title,
                        modifier = Modifier
                            .padding(start = 4.dp, end = 4.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        style = body16Medium.copy(
                            textAlign = TextAlign.Start,
                            lineHeight = 14.sp
                        ),
                        maxLines = 2,
                        color = remember(textColor) {
                            ColorProducer { textColor }
                        },
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 5.sp,
                            maxFontSize = body16Medium.fontSize,
                            stepSize = .1.em
                        )
                    )
                }
            }
        }
    }

    /** A tap goes to the screen's banner handler; other callbacks ignore it. */
    private fun handleBannerClick(callback: FlexibleCallback?) {
        (callback as? BannersEvents)?.onBannerSelected(banner)
    }
}
