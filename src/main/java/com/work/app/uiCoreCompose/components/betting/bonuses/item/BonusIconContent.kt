/*
 * Draws the icon at the start of a bonus item. An applied bonus gets a 28 dp untinted icon pinned
 * to the bottom-start corner, and any other state gets a 16 dp icon tinted with hintColor and
 * centred vertically. Both branches wrap their width and fill the available height, so the icon's
 * vertical position depends on the height the parent gives it.
 */
package com.work.app.uiCoreCompose.components.betting.bonuses.item

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.colors.hintColor
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.itemSpacing

internal object BonusIconContent {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        isApplied: Boolean
    ) {
        // The branches also differ in start padding: contentPadding when applied, itemSpacing
        // otherwise.
        if (isApplied) {
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(start = contentPadding),
                contentAlignment = Alignment.BottomStart
            ) {
                // Color.Unspecified makes the Icon draw the drawable in its own colours rather
                // than tinting it with the current content colour.
                Icon(
                    painter = painterResource(R.drawable.ic_apply_bonus),
                    contentDescription = "Apply bonus to basket",
                    modifier = Modifier.size(28.dp),
                    tint = Color.Unspecified,
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(start = itemSpacing),
                contentAlignment = Alignment.CenterStart
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_question),
                    contentDescription = "About bonus constraints",
                    modifier = Modifier.size(16.dp),
                    tint = hintColor,
                )
            }
        }
    }
}
