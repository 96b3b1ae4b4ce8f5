/*
 * Shows the bet settings screen for a back stack entry. The encoded bundle argument is decoded and
 * wrapped in a remembered destination. The destination is then drawn full size with a view model
 * that Koin supplies.
 */
package com.work.app.navigation.subGraphs

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.model.MainNavCmdBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.betSettingsFlow.BetSettingsDestination
import com.work.app.ui.betSettingsFlow.impl.BetSettingsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

internal class BetSettingsComposable :
	DestinationComposable<MainNavCmdBundle> {
	@Composable
	override fun AnimatedContentScope.invoke(
		backStackEntry: NavBackStackEntry,
	) {
		// The screen bundle travels as URL-encoded JSON in the "screen_bundle" argument.
		val encoded = backStackEntry.arguments?.getString("screen_bundle")
		// Throws IllegalArgumentException when the argument is missing or the decoded JSON is
		// null, so the screen never starts without a bundle.
		val bundle =
			requireNotNull(
				encoded?.let { NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it)) },
			)
		// Keyed on the bundle, so recompositions reuse the destination until a bundle that is not
		// equal arrives.
		val destination = remember(key1 = bundle) { BetSettingsDestination(mainNavCmdBundle = bundle) }

		val viewModel = koinViewModel<BetSettingsViewModel>()

		destination.Content(viewModel = viewModel, modifier = Modifier.fillMaxSize())
	}

	companion object {
		val instance = BetSettingsComposable()
	}
}
