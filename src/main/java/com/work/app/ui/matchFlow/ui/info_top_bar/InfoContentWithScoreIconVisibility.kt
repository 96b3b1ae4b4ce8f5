/*
 * AnimatedVisibility content that draws the sport icon tinted with iconColor and with no content
 * description.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.PainterResources_androidKt

import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState
import com.work.app.uiCoreCompose.theme.colors.ColorPaletteKt

import kotlin.jvm.functions.Function3

private class InfoContentWithScoreIconVisibility(
    val state: HeaderTabInfoViewState.WithScoreState
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        it: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // 0 is never a valid Android resource id, so painterResource is only called for a real id;
        // with 0 the visibility block shows nothing.
        if (state.sportIconResId != 0) IconKt.Icon(
            PainterResources_androidKt.painterResource(
                state.sportIconResId,
                composer,
                0
            ), null, null, ColorPaletteKt.iconColor, composer, 3120, 4
        )
    }
}
