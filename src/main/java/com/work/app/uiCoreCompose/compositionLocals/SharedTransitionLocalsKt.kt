/*
 * Provides optional shared-transition and animated-visibility scopes through composition, both
 * null unless provided, plus a helper that fails fast when the shared-transition scope is missing.
 */
package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

@OptIn(ExperimentalSharedTransitionApi::class)
val LocalSharedTransitionScope = compositionLocalOf<SharedTransitionScope?> { null }

@OptIn(ExperimentalSharedTransitionApi::class)
val LocalSharedTransitionScopeSecondary = compositionLocalOf<AnimatedVisibilityScope?> { null }

/**
 * Reads current and throws IllegalStateException when it is null, which also happens when there is
 * no provider, since the default is null.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Suppress("NOTHING_TO_INLINE")
@Composable
inline fun ProvidableCompositionLocal<SharedTransitionScope?>.requireSharedTransitionScope(): SharedTransitionScope {
    return current
        ?: throw IllegalStateException("Current scope does not contains SharedTransitionScope")
}
