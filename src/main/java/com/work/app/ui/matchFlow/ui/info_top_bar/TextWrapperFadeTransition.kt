/*
 * Supplies the transition for TextWrapper content: incoming content fades in while outgoing
 * content fades out at the same time.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal object TextWrapperFadeTransition {
  fun <S> spec(): AnimatedContentTransitionScope<S>.() -> ContentTransform =
    { fadeIn() togetherWith fadeOut() }
}
