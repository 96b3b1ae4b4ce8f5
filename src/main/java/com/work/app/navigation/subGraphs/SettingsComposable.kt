/*
 * Shows the settings screen from a back stack entry. The encoded bundle is decoded into the
 * destination's own SettingsDestinationBundle type and turned into a remembered destination. Its
 * deferredSetting is passed to Koin as a creation parameter for the view model, and the content is
 * then drawn full size.
 */
package com.work.app.navigation.subGraphs

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.settingsFlow.SettingsDestination
import com.work.app.ui.settingsFlow.SettingsDestination.SettingsDestinationBundle
import com.work.app.ui.settingsFlow.impl.SettingsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

internal class SettingsComposable :
	DestinationComposable<SettingsDestinationBundle> {
	@Composable
	override fun AnimatedContentScope.invoke(
		backStackEntry: NavBackStackEntry,
	) {
		// The screen bundle travels as URL-encoded JSON in the "screen_bundle" argument.
		val encoded = backStackEntry.arguments?.getString("screen_bundle")
		// Throws IllegalArgumentException when the argument is missing or decodes to JSON null.
		val destinationBundle =
			requireNotNull(
				encoded?.let { NavArgsHelper.json.decodeFromString(SettingsDestinationBundle.serializer().nullable, Uri.decode(it)) },
			)
		val destination = remember(key1 = destinationBundle) { SettingsDestination(bundle = destinationBundle) }

		// Hands the screen bundle to the view model when Koin creates it.
		val parameters = remember(destinationBundle) { { parametersOf(destinationBundle.deferredSetting) } }

		// Koin applies these parameters only when it creates the view model; an instance already
		// held by the store is returned unchanged, so a new deferredSetting does not reach it.
		val viewModel = koinViewModel<SettingsViewModel>(parameters = parameters)

		destination.Content(viewModel = viewModel, modifier = Modifier.fillMaxSize())
	}

	companion object {
		val instance = SettingsComposable()
	}
}
