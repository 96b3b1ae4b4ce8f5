/*
 * Exposes the progress indicator block as one shared, untracked composable lambda instance,
 * created once when the object initializes.
 */
package com.work.app.ui.wgFlow

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsBaseWGContent {

    @JvmField
    val progressIndicatorLambda: ComposableLambda = composableLambdaInstance(
        key = 1033753753,
        tracked = false,
        block = ProgressIndicatorLambda
    )
}
