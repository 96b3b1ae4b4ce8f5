/*
 * Base navigation destination for web game screens driven by WGViewModel. It looks up the remote
 * game model whose screenName matches the current screen's analytics value, and that model decides
 * top bar colours, rotation handling and several flags. Content resolves a title from
 * labelOverride, then the remote menu label, then defaultLabel; it reacts to rotation, returns the
 * activity to portrait on disposal and passes everything to BaseWGContent.
 */
package com.work.app.ui.wgFlow

import android.app.Activity
import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.work.app.model.ChangeColorWith
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.navigation.NavigationDestination
import com.work.app.remote.model.RemoteWebGameModel
import com.work.app.ui.mainFlow.model.ApplyFlags
import com.work.app.uiCoreCompose.theme.colors.topBarBackgroundColors
import com.work.app.uiCoreCompose.theme.colors.landscapeTopBarColors
import com.work.app.util.containsIgnoreCase
import com.work.app.util.setPortrait

abstract class AbstractWGDestination(
    override val mainNavCmdBundle: MainNavCmdBundle,
) : NavigationDestination<WGViewModel>() {

    /**
     * When non-null this replaces the resolved title; Content reads it during composition, so
     * setting it updates the title.
     */
    val labelOverride = mutableStateOf<TextWrapper?>(null)
    private val enabled: Boolean = true

    abstract val defaultLabel: TextWrapper
    abstract val isFullScreen: Boolean

    /**
     * Landscape colours are used only when the game allows any orientation and the configuration
     * is landscape; a null configuration or missing game model gives the default colours.
     */
    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors {
        val gameModel = getCurrentGameModel()
        return if (gameModel?.isAnyOrientation == true) {
            if (configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) landscapeTopBarColors else topBarBackgroundColors
        } else {
            topBarBackgroundColors
        }
    }

    /**
     * enabled is fixed at true, so this reports the toolbar hidden unless a subclass overrides it.
     */
    override fun isToolbarHidden(): Boolean = enabled

    @Composable
    override fun Content(viewModel: WGViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        val fallbackTitle = defaultLabel
        // Keyed on defaultLabel only, so the menu label and language are read once; later changes
        // to either are not picked up while the key is unchanged.
        val screenTitle: TextWrapper = remember(fallbackTitle) {
            remoteSettings.menuSettingsState.value
                .getLabelTWByKey(mainNavCmdBundle.menuItemKey, languageSettings.languageFlow.value)
                .takeIf { it.isNotEmpty() }
                ?: defaultLabel
        }

        val config = LocalConfiguration.current
        val activity: Activity? = LocalActivity.current

        // Saved across recreation and seeded with the current orientation, so the first run of the
        // effect below returns early.
        var previousOrientation by rememberSaveable {
            mutableIntStateOf(config.orientation)
        }

        // Reapplies window flags and top bar colours when a game that allows any orientation is rotated
        LaunchedEffect(config) {
            // For example, starting in portrait and rotating to landscape makes the values differ,
            // so the stored value updates and the branch runs.
            if (previousOrientation == config.orientation) return@LaunchedEffect
            previousOrientation = config.orientation

            val gameModel = getCurrentGameModel()
            if (gameModel?.isAnyOrientation == true) {
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    applyFlagsToActivity(ApplyFlags.DEFAULT, activity)
                } else {
                    // Portrait needs no flag reset here; only the mini player state is refreshed.
                    updateMiniPlayerState(activity)
                }
                animateTopBarColor(activity, ChangeColorWith.NoAnimation)
            }
        }

        // Keyed on Unit, so this runs only when the screen leaves composition, not on each
        // rotation.
        DisposableEffect(Unit) {
            onDispose { activity.setPortrait() }
        }

        val title = labelOverride.value ?: screenTitle
        val fullScreen = isFullScreen
        // Each call rescans the game model list; a missing model leaves both flags false.
        val anyOrientation = getCurrentGameModel()?.isAnyOrientation ?: false
        val balanceVisible = getCurrentGameModel()?.isBalanceVisible ?: false
        val iconFormat: ToolbarIconFormat = resolveToolbarIconFormat(mainNavCmdBundle)
        val topBarColors = rememberTopBarBackgroundColorState()
        val mediaPlaybackRequiresUserGesture = getCurrentGameModel()?.mediaPlaybackRequiresUserGesture == true

        BaseWGContent(
            modifier,
            title,
            viewModel,
            fullScreen,
            this,
            anyOrientation,
            balanceVisible,
            iconFormat,
            topBarColors,
            mediaPlaybackRequiresUserGesture,
        )
    }

    /**
     * Returns the first model whose screenName matches the screen's analytics value via
     * containsIgnoreCase. It returns null when there is no screen, no analytics value or no match.
     */
    fun getCurrentGameModel(): RemoteWebGameModel? {
        return remoteSettings
            .infoSettingsState.value
            .webGamesSettings
            .remoteWebGameModels
            .firstOrNull { model ->
                val screenValue = screen?.analyticsValue
                screenValue != null && model.screenName.containsIgnoreCase(screenValue)
            }
    }
}
