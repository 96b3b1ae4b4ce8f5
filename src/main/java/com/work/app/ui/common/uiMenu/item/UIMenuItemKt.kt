/*
 * Compose pieces for one menu row: a label with an optional picture to its right, a count badge, a
 * leading icon and a brand-tinted indicator icon. MenuItemLabelRow picks the label picture URL
 * from the navigation style, theme and language, and fits its size within a 46 dp height and a 200
 * dp width. It then hands the result to RenderLabelImage. The badge and indicator animate in and
 * out with the shared ComposeConstants transitions. Colours come from AppTheme.appColorScheme or
 * the caller, and remote images load through Coil with a crossfade.
 */
package com.work.app.ui.common.uiMenu.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.error
import coil3.request.placeholder
import com.olimp.app.R
import com.work.app.model.Language
import com.work.app.model.MenuItem
import com.work.app.model.UINavigationStyle
import com.work.app.model.getLanguageText
import com.work.app.ui.common.uiMenu.model.LabelRightImageState
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun RenderLabelImage(modifier: Modifier = Modifier, state: LabelRightImageState) {
    // The caller's state fixes the size. ContentScale.Fit keeps the whole picture inside that box
    // without cropping, so a mismatched aspect ratio leaves empty space rather than stretching.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(state.url).crossfade(true).build(),
        contentDescription = null,
        modifier = modifier.size(state.width, state.height),
        contentScale = ContentScale.Fit
    )
}

/**
 * Declared on RowScope so the inner Row can take weight(1f) in the caller's Row and fill the width
 * left beside the caller's other children.
 */
@Composable
internal fun RowScope.MenuItemLabelRow(
    language: Language,
    item: MenuItem,
    textColor: Color,
    style: UINavigationStyle
) {
    // A blank label becomes null, so no empty Text is placed beside the picture.
    val itemText = item.getLabelTW(language).unwrapCompose().takeIf { it.isNotBlank() }
    val labelRightImage = item.labelRightImage
    // Resolves to a URL paired with its fitted width and height. It is null when there is no
    // model, no non-blank URL for this language, or a size that cannot be shown.
    val renderAsset = labelRightImage?.let { model ->
        when (style) {
            // The bottom menu has separate light and dark pictures chosen by the current theme;
            // the burger menu uses a single one.
            UINavigationStyle.BOTTOM_MENU-> {
                if (AppTheme.appColorScheme.isDark) model.bottomMenuDarkUrl else model.bottomMenuLightUrl
            }

            UINavigationStyle.BURGER_MENU -> model.burgerMenuUrl
        }.getLanguageText(language).takeIf { !it.isNullOrBlank() }?.let { file ->
            val width = model.width
            val height = model.height
            val fixW: Dp?
            val fixH: Dp?

            val maxH = 46
            val maxW = 200

            // Images taller than maxH are scaled down to it; images wider than maxW are not shown
            when {
                // Missing or non-positive sizes hide the picture instead of guessing a box.
                width <= 0 || height <= 0 -> {
                    fixW = null
                    fixH = null
                }

                // Short pictures keep their own size: 120 by 40 is drawn as is, while 250 by 40 is
                // too wide and is dropped.
                height <= maxH -> {
                    if (width > maxW) {
                        fixW = null
                        fixH = null
                    } else {
                        fixW = width.dp
                        fixH = height.dp
                    }
                }

                else -> {
                    // Keeps the aspect ratio at the capped height. For example, 184 by 92 gives
                    // 184 / 92 * 46 = 92, so it is drawn at 92 by 46. A 500 by 100 picture gives
                    // 230, which is above 200, so it is dropped.
                    val scaledW = width / height * maxH
                    if (scaledW > maxW) {
                        fixW = null
                        fixH = null
                    } else {
                        fixW = scaledW.dp
                        fixH = maxH.dp
                    }
                }
            }

            if (fixW == null || fixH == null) {
                null
            } else {
                // Packed as url to (width to height) and unpacked in that same order when building
                // LabelRightImageState below.
                file to (fixW to fixH)
            }
        }
    }
    Row(
        modifier = Modifier
            .padding(start = spacingMedium, end = spacingSmall)
            .weight(1f),
        horizontalArrangement = Arrangement.spacedBy(spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        itemText?.apply {
            // The weight makes the text take whatever space the picture leaves and cut off with an
            // ellipsis on one line, so the picture keeps its fitted size.
            Text(
                modifier = Modifier.weight(1f),
                text = this,
                color = textColor,
                style = display20Regular,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        renderAsset?.apply {
            RenderLabelImage(
                state = LabelRightImageState(
                    url = this.first,
                    width = this.second.first,
                    height = this.second.second
                )
            )
        }
    }
}

@Composable
internal fun CountBadge(
    count: Int,
    textColor: Color,
    background: Color,
) {
    // Zero or negative counts hide the badge with the exit animation instead of showing 0.
    androidx.compose.animation.AnimatedVisibility(
        visible = count > 0,
        enter = ComposeConstants.enterTop,
        exit = ComposeConstants.exitTop,
    ) {
        // The end padding comes before the background, so it stays outside the coloured shape. The
        // 20 dp minimum keeps short counts at least square.
        Box(
            modifier = Modifier
                .padding(end = spacingSmall)
                .wrapContentSize()
                .defaultMinSize(20.dp, 20.dp)
                .background(background, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "$count",
                color = textColor,
                style = body16Regular,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = spacingSmall, vertical = spacingSmall / 2)
            )
        }
    }
}

@Composable
internal fun MenuItemIcon(item: MenuItem, enabled: Boolean) {
    val color =
        if (enabled) AppTheme.appColorScheme.brand
        else AppTheme.appColorScheme.textSecondary
    // A null URL draws a local drawable, falling back to ic_star when the item has no resource. A
    // URL loads remotely, with that same drawable as placeholder and error image.
    when (item.iconUrl) {
        null -> Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(item.iconResId ?: R.drawable.ic_star),
            contentDescription = null,
            tint = color
        )

        else -> AsyncImage(
            modifier = Modifier.size(20.dp),
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.iconUrl)
                .placeholder(item.iconResId ?: R.drawable.ic_star)
                .error(item.iconResId ?: R.drawable.ic_star)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(color)
        )
    }
}

@Composable
internal fun ItemVisibilityIndicator(visible: Boolean) {
    // Shows a brand-tinted icon only while visible is true, animated with the same transitions as
    // the badge.
    AnimatedVisibility(
        visible = visible,
        enter = ComposeConstants.enterTop,
        exit = ComposeConstants.exitTop,
    ) {
        Icon(
            modifier = Modifier.size(25.dp),
            painter = painterResource(R.drawable.ic_select_menu_site),
            contentDescription = null,
            tint = AppTheme.appColorScheme.brand,
        )
    }
}
