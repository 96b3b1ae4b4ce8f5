/*
 * Holds two composable lambdas with a BoxScope receiver that draw nothing; as @JvmField vals on an
 * object, each stays one shared instance.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsSystemPlacedBetComponentKt {

    // Empty IslandCard content
    @JvmField
    val systemLambda1: @Composable BoxScope.() -> Unit = {}

    // Empty IslandCard content
    @JvmField
    val systemLambda2: @Composable BoxScope.() -> Unit = {}
}
