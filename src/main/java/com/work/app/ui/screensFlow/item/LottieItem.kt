/*
 * Shows a raw Lottie animation as a list card, with the resource's entry name and its length in
 * seconds as a title and the animation looping below at a fixed 150dp height. Content first looks
 * up the entry name and uses it to choose a dark or light theme. It then builds the card inside
 * that theme, and the item's list position sets the card shape, divider and padding. The item is
 * keyed, compared and hashed by resId alone, and is neither enabled nor selectable.
 */
package com.work.app.ui.screensFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.cardHorizontalPadding
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.textPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.theme.MainThemeCompose
import com.work.app.util.formatPlain
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Lottie animation item
 *
 * @property resId raw resource id of the animation
 */
class LottieItem(val resId: Int) : FlexibleComposeItem {
    /**
     * Decimal form of resId, served as itemId, so the id agrees with equals: two items with the
     * same resId give the same id.
     */
    val idString = resId.toString()

    /**
     * Counts group headers as the same type too, not only other animation items.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean = item is LottieItem || item is ScreensGroupItem

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // getResourceEntryName throws Resources.NotFoundException if resId names no resource. The
        // name it returns feeds both the theme choice and the title.
        val resName = LocalContext.current.resources.getResourceEntryName(resId)
        // A resource named for a theme is shown in that theme, others follow the current one
        val theme = when {
            // "dark" is checked first, so a name containing both words renders dark.
            resName.contains("dark") -> true
            resName.contains("light") -> false
            else -> AppTheme.appColorScheme.isDark
        }
        MainThemeCompose(darkOverride = theme) {
            // The list position picks the card shape, and that shape picks the plain divider and
            // the content padding.
            val type = position.islandTypeForPosition()
            IslandCard(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = cardHorizontalPadding),
                type = type,
                divider = type.dividerFor(),
                contentPadding = type.islandTypePadding(),
            ) {
                val resourceId: Int = resId
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Loading is asynchronous: composition is null until the raw resource is
                    // parsed, and reading it through the delegate recomposes the column once it
                    // arrives.
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resourceId))
                    // Integer.MAX_VALUE iterations keep the animation looping for as long as it
                    // stays on screen.
                    val progress by animateLottieCompositionAsState(
                        composition,
                        iterations = Integer.MAX_VALUE,
                    )
                    // Duration is in milliseconds and is null before loading. For example, 1234 ms
                    // becomes 1.234 s, which rounds up at two places to 1.24 and gives "(1.24
                    // seconds)". Without a composition the string is empty.
                    val durationInMillis = composition?.duration
                    val durationString = durationInMillis?.let {
                        BigDecimal(it / 1000.0)
                            .setScale(
                                /* newScale = */ 2,
                                /* roundingMode = */ RoundingMode.UP,
                            )
                            .formatPlain()
                            ?.let { "($it seconds)" }
                    }.orEmpty()
                    // The trim drops the trailing space left by an empty duration string, so the
                    // title is only the entry name until the animation loads.
                    Text(
                        text = buildString {
                            append(resName)
                            append(" $durationString")
                        }.trim(),
                        modifier = Modifier
                            .padding(textPadding)
                            .fillMaxWidth(),
                        color = AppTheme.appColorScheme.titleText,
                        style = display20Regular,
                        textAlign = TextAlign.Center,
                    )
                    // The fixed 150dp height keeps the animation area the same size before and
                    // after the composition loads.
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(150.dp),
                    )
                }
            }
        }
    }

    /**
     * Equality and the hash use only resId, matching itemId, so two items for the same animation
     * count as equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LottieItem -> false
        else -> resId == other.resId
    }

    override fun hashCode(): Int = resId.hashCode()

    override fun toString(): String = "LottieItem(resId=$resId)"

    override val itemId: Any
        get() = idString
    /**
     * Every LottieItem returns the same value, the class's hash, whatever its resId.
     */
    override fun getIndex(): Int =
        LottieItem::class.java.hashCode()
    /**
     * The item is neither enabled nor selectable: it only displays.
     */
    override fun isEnabled(): Boolean =
        false
    override fun isSelectable(): Boolean =
        false
}
