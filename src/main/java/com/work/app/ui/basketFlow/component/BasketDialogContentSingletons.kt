/*
 * Holds composable lambdas that render the basket dialog at the betting or settings step from a
 * preview contract, plus an empty slot and a settings title. As object-level vals, each lambda is
 * created once and the same reference is handed out on every read.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.ui.basketFlow.impl.PreviewBasketContract
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object BasketDialogContentSingletons {
    /**
     * No-op slot for places that take optional extra content.
     */
    val sExtraEmpty: @Composable () -> Unit = {}

    /**
     * Feeds a preview contract and no-op callbacks, so dialog gestures and actions do nothing
     * here.
     */
    val sContentBetting: @Composable () -> Unit = {
        BasketDialogContent(
            {},
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contract = PreviewBasketContract(basketStep = BasketStep.BETTING),
            onAllowDialogGestures = {},
        )
    }

    /**
     * Same as the betting entry except for the step.
     */
    val sContentSettings: @Composable () -> Unit = {
        BasketDialogContent(
            {},
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contract = PreviewBasketContract(basketStep = BasketStep.SETTINGS),
            onAllowDialogGestures = {},
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda be called only inside an
     * animated-visibility content block.
     */
    val sTitleSettings: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.settings),
            color = AppTheme.appColorScheme.textPrimary,
            style = display20Bold2,
        )
    }
}
