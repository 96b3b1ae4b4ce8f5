/*
 * Keeps one shared content lambda for an AnimatedContent whose target is a String. The lambda
 * shows that string as full-width text in the theme's primary text color and display20Regular
 * style. Its size change is animated whenever the text changes.
 */
package com.work.app.ui.emailFlow.emailNew

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

private object EmailNewContentSingletons {

    /**
     * Because it sits in an object, this lambda is created once, and every place that refers to it
     * gets the same instance.
     */
    val composableLambda: @Composable AnimatedContentScope.(String) -> Unit =
        @Composable { text ->
            Text(
                text = text,
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth(),
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Regular
            )
        }

}
