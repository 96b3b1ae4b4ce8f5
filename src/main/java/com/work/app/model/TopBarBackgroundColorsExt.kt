/*
 * Supplies the top bar background colour as Compose state. Inside MainComposeActivity it returns
 * the state held by that activity's navigationHostLazy. Anywhere else it returns a remembered
 * state seeded from the theme background.
 */
package com.work.app.model

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.work.app.uiCore.MainComposeActivity
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun rememberTopBarBackgroundColorState(): State<Color> {
    val activity = LocalActivity.current
    return if (activity is MainComposeActivity) {
        activity.navigationHostLazy.value
    } else {
        // Outside the main activity, fall back to the theme's background colour
        val background = AppTheme.getAppColorScheme().background
        // remember has no keys, so this state keeps the first background colour even if the theme
        // changes later.
        remember {
            mutableStateOf(background)
        }
    }
}
