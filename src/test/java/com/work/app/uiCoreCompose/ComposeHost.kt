package com.work.app.uiCoreCompose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.colors.LocalColorScheme
import com.work.app.uiCoreCompose.theme.drawables.LocalDrawableConfiguration
import com.work.app.uiCoreCompose.theme.drawables.darkDrawableConfiguration
import com.work.app.uiCoreCompose.theme.drawables.lightDrawableConfiguration
import com.work.app.uiCoreCompose.theme.lotties.LocalLottieConfiguration
import com.work.app.uiCoreCompose.theme.lotties.darkConfiguration
import com.work.app.uiCoreCompose.theme.lotties.lightConfiguration
import com.work.app.uiCoreCompose.theme.typography.DarkTextStyles
import com.work.app.uiCoreCompose.theme.typography.LightTextStyles
import com.work.app.uiCoreCompose.theme.typography.LocalTextStyles
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Composes [content] in a ComponentActivity under the theme locals of [scheme], as the app's theme provides them. */
fun composeIn(scheme: AppColorSchemeModel, content: @Composable () -> Unit): ComponentActivity {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent {
        CompositionLocalProvider(
            LocalColorScheme provides scheme,
            LocalTextStyles provides if (scheme.isDark) DarkTextStyles else LightTextStyles,
            LocalLottieConfiguration provides if (scheme.isDark) darkConfiguration else lightConfiguration,
            LocalDrawableConfiguration provides if (scheme.isDark) darkDrawableConfiguration else lightDrawableConfiguration,
            content = content,
        )
    }
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}
