package com.work.app.navigation.subGraphs

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The body of one graph destination whose screen bundle, of type [T], travels as URL-encoded JSON
 * in the entry's "screen_bundle" argument; NavGraphRegistrar calls it from the route's content.
 */
internal interface DestinationComposable<T> {
    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry)
}
