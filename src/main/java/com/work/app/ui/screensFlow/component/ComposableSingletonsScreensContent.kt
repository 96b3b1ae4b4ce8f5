/*
 * Holds fixed composable lambdas for the screens skeleton. One ignores its list argument and draws
 * ScreensSkeleton. The other, inside a box scope, draws a shimmer bar, a divider and five item
 * placeholders.
 */
package com.work.app.ui.screensFlow.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.divider.AppDivider

object ComposableSingletonsScreensContent {
    val skeletonContent: @Composable (List<Any>) -> Unit = { _ ->
        ScreensSkeleton()
    }
    val skeletonCardContent: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(1.0f).wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                ShimmerBar()
                AppDivider()
                val repeatNumber = 5
                for (i in 0 until repeatNumber) {
                    // Indices 0 to 3 get a divider, but the last one, i = 4, does not, since 4
                    // equals repeatNumber - 1.
                    val isNeedDivider = i != repeatNumber - 1
                    ScreensItemPlaceholder(isDivider = isNeedDivider)
                }
            }
        )
    }
}
