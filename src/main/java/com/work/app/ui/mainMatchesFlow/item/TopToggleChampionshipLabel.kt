/*
 * Label for the championship expand and collapse toggle: it shows the hide string when expanded
 * and the show more string otherwise, in the title20Medium style with the theme content color. It
 * is an extension on AnimatedContentScope, so it can only be called inside AnimatedContent
 * content.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

@Composable
internal fun AnimatedContentScope.TopToggleChampionshipLabel(expanded: Boolean) = Text(
    text = stringResource(id = if (expanded) R.string.hide else R.string.show_more),
    style = title20Medium,
    color = AppTheme.appColorScheme.content,
)
