/*
 * Draws a card whose content is handed to SystemVariantsContentInnerLambda along with scrollState,
 * uiState and onVariantSelected, unchanged. Scrolling and variant selection are handled in that
 * inner content. The card's background color depends on the theme. The scope and changed
 * parameters are not read here.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import com.work.api.model.SystemVariant
import com.work.app.ui.basketFlow.model.BasketUiState
import com.work.app.uiCoreCompose.composables.DefaultCardKt
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal class SystemVariantsContentLambda(
    val scrollState: ScrollState,
    val uiState: State<BasketUiState>,
    val onVariantSelected: (SystemVariant) -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val backgroundColor: Long
        // A light theme uses the scheme's container color and a dark theme uses its
        // surfaceVariant. The chosen value is passed in all four color arguments of
        // CardDefaults.b.
        if (!AppTheme.getAppColorScheme(composer).isDark) {
            composer.M(1243640505)
            backgroundColor = AppTheme.getAppColorScheme(composer).container
            composer.G()
        } else {
            composer.M(1243641561)
            backgroundColor = AppTheme.getAppColorScheme(composer).surfaceVariant
            composer.G()
        }
        val defaultCardColors: CardColors =
            CardDefaults.b(backgroundColor, backgroundColor, backgroundColor, backgroundColor, composer)

        // Values go to PaddingKt.i in the order horizontal, top, horizontal, bottom, so the card
        // gets 16 on both sides, 6 above and 4 below.
        val horizontalPadding = 16f
        val topPadding = 6f
        val bottomPadding = 4f

        DefaultCardKt.DefaultCard(
            PaddingKt.i(
                Modifier,
                horizontalPadding, topPadding,
                horizontalPadding, bottomPadding),
            false, null, null, null, null, defaultCardColors, null,
            ComposableLambdaKt.b(
                -337213135,
                SystemVariantsContentInnerLambda(scrollState, uiState, onVariantSelected),
                composer
            ),
            composer,
            100663350,
            188
        )
    }
}
