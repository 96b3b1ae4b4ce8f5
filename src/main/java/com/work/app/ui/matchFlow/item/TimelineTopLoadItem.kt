/*
 * Draws a small loading marker for the top of a match timeline: a looping microphone animation
 * above a short vertical line. The animation is loaded from a raw resource, and composition
 * returns a frame that is fed to the player. Like the empty-state item, it is a stateless
 * singleton list item that is neither selectable nor enabled, and it ignores its callback and
 * position.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * A single shared instance, so the itemId and index below are fixed.
 */
object TimelineTopLoadItem : FlexibleComposeItem {
    override val itemId: String = this::class.java.name
    override fun isSelectable(): Boolean = false
    /**
     * Uses the Class object's identity hash, which is stable within one process only.
     */
    override fun getIndex(): Int = this::class.java.hashCode()
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The 36dp height holds exactly the children: 24dp animation + 4dp gap + 8dp mark = 36dp.
        // Any size change to either child needs this height updated too, or the mark gets clipped
        // or leaves empty space.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(36.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The theme value is read here but not used.
            AppTheme.lottieConfiguration
            // Loading is asynchronous, so the composition is null at first and the animation draws
            // nothing until it arrives.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.lottie_timeline_microphone)
            )

            // With IterateForever, progress loops from 0 to 1 for as long as this item stays in
            // composition.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                iterations = LottieConstants.IterateForever
            )

            // The progress is passed as a lambda, so the state is read by the animation instead of
            // recomposing this Column on every frame.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(24.dp)
            )

            // The fixed 1dp by 8dp size replaces the divider's usual full height, so it shows as a
            // short vertical mark.
            VerticalDivider(
                modifier = Modifier.size(width = 1.dp, height = 8.dp),
                color = Color.Black.copy(alpha = 0.15f)
            )
        }
    }
}
