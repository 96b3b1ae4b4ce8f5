/*
 * Holds two composable lambdas with a BoxScope receiver that draw nothing; as @JvmField vals on an
 * object, each is one shared instance.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsExpressPlacedBetComponentKt {

    // Empty IslandCard content
    @JvmField
    val expressLambda1: @Composable BoxScope.() -> Unit = {}

    // Empty IslandCard content
    @JvmField
    val expressLambda2: @Composable BoxScope.() -> Unit = {}
}
