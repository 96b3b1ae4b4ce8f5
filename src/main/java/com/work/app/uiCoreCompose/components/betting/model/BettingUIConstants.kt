/*
 * Builds shared EnterTransition and ExitTransition values once, in pairs where the exit mirrors
 * the enter. Every animation is a tween of the same length, and transitions joined with + run
 * together.
 */
package com.work.app.uiCoreCompose.components.betting.model

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * The show and hide animations of the betting components: blocks unfold vertically, chips
 * horizontally, popups slide in from below, texts fade or scale.
 */
object BettingUIConstants {
    /**
     * In milliseconds, since tween takes its duration in milliseconds; changing it retimes every
     * transition here at once.
     */
    private const val DURATION = 250

    val enterTransition: EnterTransition = expandVertically(tween(DURATION)) + fadeIn(tween(DURATION))
    val exitTransition: ExitTransition = shrinkVertically(tween(DURATION)) + fadeOut(tween(DURATION))

    /**
     * Only the alpha changes, so the content keeps its size throughout.
     */
    val contentEnterTransition: EnterTransition = fadeIn(tween(DURATION))
    val contentExitTransition: ExitTransition = fadeOut(tween(DURATION))

    val chipsEnterTransition: EnterTransition = expandHorizontally(tween(DURATION)) + fadeIn(tween(DURATION))
    val chipsExitTransition: ExitTransition = shrinkHorizontally(tween(DURATION)) + fadeOut(tween(DURATION))

    /**
     * The offset lambda returns the full height, so a 300-pixel-tall popup starts 300 pixels below
     * its place and slides up as it fades in; the exit mirrors this downward.
     */
    val popupEnterTransition: EnterTransition = slideInVertically(tween(DURATION)) { it } + fadeIn(tween(DURATION))
    val popupExitTransition: ExitTransition = slideOutVertically(tween(DURATION)) { it } + fadeOut(tween(DURATION))

    val fadeEnterTransition: EnterTransition = fadeIn(tween(DURATION))
    val fadeExitTransition: ExitTransition = fadeOut(tween(DURATION))

    // A one-line text keeps its height while it fades, so the line below does not jump.
    val oneLineFadeEnterTransition: EnterTransition = fadeIn(tween(DURATION)) + expandVertically(tween(0))
    /**
     * A zero-length tween makes the size change at once, and clip = false keeps the text drawn
     * outside the shrinking bounds while the fade runs.
     */
    val oneLineFadeExitTransition: ExitTransition = fadeOut(tween(DURATION)) + shrinkVertically(tween(0), clip = false)

    val scaleEnterTransition: EnterTransition = scaleIn(tween(DURATION)) + fadeIn(tween(DURATION))
    val scaleExitTransition: ExitTransition = scaleOut(tween(DURATION)) + fadeOut(tween(DURATION))
}
