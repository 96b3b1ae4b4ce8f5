/*
 * Shows a timed popup with a tap animation, a title, a message and a close button, built as a
 * popup route object. Its Render first runs the base route's Render, then reads the base route's
 * visibility to show or hide the card. The card's width follows screen orientation. Pressing the
 * close icon calls the route's inherited dismiss.
 */
package com.work.app.ui.popupWindowFlow.videoStakeClick

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.bottomSheet.DialogCloseIcon
import com.work.app.uiCoreCompose.components.popup.PopupCard
import com.work.app.uiCoreCompose.preview.PreviewNavCmdEvents
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Bold

object VideoStakeClickPW : PopupWindowRoute() {
    override val id: String = "VideoStakeClickPW"
    /**
     * The route declares a 4000 ms duration, handed to the popup window base class through this
     * override.
     */
    override val durationMillis: Long = 4000

    @Composable
    override fun Render(
        modifier: Modifier,
        onDismissed: () -> Unit,
        navCmdEvents: NavCmdEvents,
    ) {
        // The base route's Render runs with the same three arguments before this popup composes
        // its own card.
        super.Render(
            modifier, onDismissed, navCmdEvents
        )
        val configuration = LocalConfiguration.current
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Visibility comes from the base route rather than local state, so showing and hiding stay
        // under the route's control.
        val visible = isVisible()
        // In landscape the card fills 70% of the available width, for example 560 of 800 dp, while
        // in portrait it takes the full width.
        val width = if (isLandscape) {
            0.7f
        } else {
            1f
        }
        PopupCard(
            visible = visible,
            onDismissed = onDismissed,
            modifier = modifier,
            contentModifier = Modifier.fillMaxWidth(width)
        ) {
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Анимация (тап)
                val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_hold_tap))
                val progress = animateLottieCompositionAsState(composition.value)
                // Progress is passed as a lambda, so the changing value is read when the animation
                // is drawn, not during composition.
                LottieAnimation(
                    composition = composition.value,
                    modifier = Modifier.size(40.dp),
                    progress = { progress.progress }
                )


                // Weight 1 gives the text column all the row width left after the 40 dp animation,
                // the close icon and the 6 dp gaps, so long text wraps instead of pushing the icon
                // out.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.video_stake_click_title),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = title20Bold
                    )
                    Text(
                        text = stringResource(R.string.video_stake_click_message),
                        color = AppTheme.appColorScheme.textSecondary,
                        style = body16Regular
                    )
                }

                // The bound reference calls the dismiss method that this object inherits from its
                // route base class.
                DialogCloseIcon(
                    values = PaddingValues(8.dp),
                    onClick = ::dismiss
                )
            }
        }
    }
}

/**
 * The previews render the popup in English and Russian, each at the default size and at 780 by 400
 * dp.
 */
@Composable
@Preview(locale = "en")
@Preview(locale = "en", widthDp = 780, heightDp = 400)
@Preview(locale = "ru")
@Preview(locale = "ru", widthDp = 780, heightDp = 400)
private fun VideoStakeClickPWPreview() {
    // remember keeps a single no-op lambda instance across recompositions of the preview.
    val action = remember<() -> Unit> {
        {}
    }
    VideoStakeClickPW.Render(
        modifier = Modifier,
        onDismissed = action,
        navCmdEvents = PreviewNavCmdEvents,
    )
}
