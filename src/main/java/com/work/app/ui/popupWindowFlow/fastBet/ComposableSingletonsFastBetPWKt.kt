/*
 * Reusable composable lambdas for a fast-bet popup: a fixed 40dp status slot that switches on
 * FastBetPWViewState, two text slots for the coefficient and bet summary amount, and a close
 * button. The first three take an AnimatedContentScope receiver, so they are meant as content for
 * AnimatedContent keyed by the state or string; the close button takes an AnimatedVisibilityScope
 * receiver. Holding them as object vals keeps one lambda instance per slot.
 */
package com.work.app.ui.popupWindowFlow.fastBet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.icons.OlimpIcons
import com.work.app.uiCoreCompose.icons.core.lightning
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Bold

public object ComposableSingletonsFastBetPWKt {
  /**
   * The fixed 40dp centered box keeps the slot the same size while children of 24, 32 or 40dp swap
   * in and out.
   */
  public val stateContent: @Composable AnimatedContentScope.(FastBetPWViewState) -> Unit = { state ->
    Box(Modifier.size(40.dp), Alignment.Center) {
      // FastBetUnusedState draws nothing, leaving only the empty 40dp box.
      when (state) {
        is FastBetPWViewState.PreFastBetState -> {
          // Progress is read as 0..100, so 75 becomes 0.75; the progress arc color is transparent
          // and the track uses progressIndicatorColor, so only the unfilled quarter is drawn in
          // color.
          CircularProgressIndicator(
            { state.progress / 100f },
            Modifier.size(32.dp),
            Color.Transparent,
            2.5f.dp,
            AppTheme.appColorScheme.progressIndicatorColor,
            StrokeCap.Butt,
            0.dp,
          )
          // Declared after the indicator inside the same Box, so the icon is drawn centered on top
          // of the ring.
          Icon(
            imageVector = OlimpIcons.Core.lightning,
            tint = AppTheme.appColorScheme.textPrimary,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
          )
        }
        is FastBetPWViewState.FastBetUnusedState -> {
        }
        is FastBetPWViewState.FastBetProcessState -> {
          // No progress lambda, so this spinner is indeterminate.
          CircularProgressIndicator(
            color = AppTheme.appColorScheme.accent,
            modifier = Modifier.size(24.dp),
            strokeWidth = 2.5f.dp,
            trackColor = Color.Transparent,
          )
        }
        is FastBetPWViewState.FastBetSuccessState -> {
          // The composition loads asynchronously; until then its value is null, and the animation
          // lambdas receive that null.
          val composition =
              rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_done_small))
          val progress = animateLottieCompositionAsState(composition.value)
          // The lambda form lets the frame be read during drawing instead of on every
          // recomposition.
          LottieAnimation(composition.value, { progress.value }, Modifier.size(40.dp))
        }
        is FastBetPWViewState.FastBetErrorState -> {
          // Same pattern as the success branch, but the raw resource comes from the theme's Lottie
          // configuration.
          val composition =
              rememberLottieComposition(LottieCompositionSpec.RawRes(AppTheme.lottieConfiguration.lottieWarning))
          val progress = animateLottieCompositionAsState(composition.value)
          LottieAnimation(composition.value, { progress.value }, Modifier.size(40.dp))
        }
      }
    }
  }

  /**
   * Coefficient string is shown as given, with no formatting here.
   */
  public val coefficientText: @Composable AnimatedContentScope.(String) -> Unit = { coef ->
    Text(
      text = coef,
      color = AppTheme.appColorScheme.textPrimary,
      style = title20Bold,
    )
  }

  public val betSummaryAmountText: @Composable AnimatedContentScope.(String) -> Unit =
      { betSummaryAmount ->
    Text(
      text = betSummaryAmount,
      color = AppTheme.appColorScheme.textSecondary,
      style = body16Regular,
    )
  }

  /**
   * The ButtonUIState is rebuilt on each recomposition, and the click is wired to the
   * FastBetPW::dismiss function reference.
   */
  public val closeButton: @Composable AnimatedVisibilityScope.() -> Unit = {
    val state = ButtonUIState(
      textTW = R.string.close.toTextWrapper(),
      buttonType = ButtonType.Link,
    )
    BaseButtonWithState(state, FastBetPW::dismiss, contentPadding = PaddingValues(horizontal = 8.dp))
  }
}
