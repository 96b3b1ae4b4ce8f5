/*
 * Wraps UIMenuVersionItemAnimatedContent in one composable lambda with an AnimatedVisibilityScope
 * receiver, created once with the object.
 */
package com.work.app.ui.common.uiMenu.item

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object UIMenuVersionItemComposables {

    val lambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        UIMenuVersionItemAnimatedContent()
    }
}
