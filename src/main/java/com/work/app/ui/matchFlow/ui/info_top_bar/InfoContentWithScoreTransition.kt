/*
 * Content transform for AnimatedContent in which new content fades in while the old fades out at
 * the same time, whatever the initial and target states are. As an object it is a single stateless
 * instance.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

import kotlin.jvm.functions.Function1

private object InfoContentWithScoreTransition :
    Function1<AnimatedContentTransitionScope<*>, ContentTransform> {
    override fun invoke(it: AnimatedContentTransitionScope<*>): ContentTransform =
        fadeIn() togetherWith fadeOut()
}
