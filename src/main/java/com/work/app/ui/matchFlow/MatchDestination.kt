/*
 * Navigation destination for a single match, identified entirely by its serializable bundle:
 * equality, hashing and the printed form all depend only on that bundle. Content composes the
 * shared base content and then the match content, and it runs two effects that feed the mutable
 * sportId and the top bar colors. The sport effect follows the view model's sport ids and recolors
 * with animation, but it skips ids while a rotation is still unprocessed. The configuration effect
 * handles rotations: it records the new orientation, adjusts activity flags or the mini player,
 * and recolors without animation.
 */
package com.work.app.ui.matchFlow

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.work.app.model.ChangeColorWith
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.toTopBarBackgroundColors
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.mainFlow.model.ApplyFlags
import com.work.app.ui.matchFlow.ui.MatchContent
import com.work.videosapi.model.MatchVideoInfo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable

class MatchDestination(
    val bundle: MatchDestinationBundle,
)
    : NavigationDestination<MatchViewModel>() {

    override val screen = MatchConstants.matchScreen

    private val navCmdBundle: MainNavCmdBundle get() = bundle.mainNavCmdBundle
    override val mainNavCmdBundle: MainNavCmdBundle get() = navCmdBundle

    /**
     * The hash comes from the bundle alone, which matches equals, so two destinations with equal
     * bundles collide and compare equal in hashed collections.
     */
    override fun hashCode(): Int {
        var result = bundle.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when (other) {
            is MatchDestination -> {
                if (this.bundle != other.bundle) return false
                true
            }
            else -> false
        }
    }

    override fun toString(): String = "MatchDestination(bundle=$bundle)"

    @Composable
    override fun Content(model: MatchViewModel, modifier: Modifier) {
        BaseContent(model, modifier)
        val configuration = LocalConfiguration.current
        val activity = LocalActivity.current
        // Saved across recreation and seeded with the current orientation, so on first composition
        // the configuration effect returns at once and only later rotations are handled.
        var previousConfigurationOrientation by rememberSaveable { mutableIntStateOf(configuration.orientation) }

        LaunchedEffect(model) {
            // Null sports and null ids are dropped, and a repeated id does not trigger recoloring;
            // for example ids 3, 3, 5 recolor twice.
            model.sportFlow
                .mapNotNull { it?.id }
                .distinctUntilChanged()
                .collect { id ->
                    if (previousConfigurationOrientation != configuration.orientation) return@collect
                    sportId = id
                    applyAnimatedColors(activity)
                }
        }

        LaunchedEffect(configuration) {
            // Processing only when orientation changed
            if (configuration.orientation == previousConfigurationOrientation) return@LaunchedEffect
            // This is stored before anything else, so the sport collector stops skipping ids as
            // soon as the rotation is handled.
            previousConfigurationOrientation = configuration.orientation

            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyFlagsToActivity(ApplyFlags.DEFAULT, activity)
            } else {
                updateMiniPlayerState(activity)
            }

            // Reads the current value directly, because ids emitted during the rotation were
            // skipped by the collector.
            sportId = model.sportFlow.value?.id
            animateTopBarColor(activity, ChangeColorWith.NoAnimation)
        }

        MatchContent(
            viewModel = model,
            topBarListener = this,
            toolbarIconFormat = navCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
            wannaChangeColors = {
                applyAnimatedColors(activity)
            },
        )
    }

    /**
     * Being a data class, it compares all three fields structurally, and that comparison decides
     * whether two destinations are equal.
     */
    @Serializable
    data class MatchDestinationBundle(
        val matchId: Long,
        val mainNavCmdBundle: MainNavCmdBundle,
        val matchVideoInfo: MatchVideoInfo.Success?,
    )

    /**
     * Stays null until a sport id arrives or a rotation is handled, and it is the only input to
     * the top bar colors.
     */
    private var sportId: Int? = null

    /**
     * Set by the match content on entry and on each rotation: in landscape the screen shows only
     * its content, without the shared toolbar.
     */
    private var isLandscape = false

    fun onOrientationChanged(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }

    override fun isToolbarHidden(): Boolean = isLandscape

    /**
     * The configuration argument is ignored, so the colors depend on sportId alone.
     */
    override fun resolveTopBarColors(configuration: Configuration?) = sportId.toTopBarBackgroundColors()
}
