/*
 * Keeps one static composable lambda for an item-list slot, exposed as a plain Java field through
 * JvmField so every use shares the same instance.
 */
package com.work.app.ui.configureSportsFlow.component

import androidx.compose.runtime.Composable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

internal object ComposableSingletonsConfigureSportsContentKt {
    /** Ignores the received list and shows [LoadingContent]. */
    @JvmField
    val contentLambda:
            @Composable (List<FlexibleComposeItem>) -> Unit = { LoadingContent() }
}
