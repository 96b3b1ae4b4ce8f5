/*
 * Shows the security settings screen: the bundle argument is URL-decoded, parsed as JSON and
 * remembered as a destination. That destination is rendered full size together with a view model
 * from Koin.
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
import com.work.app.ui.securitySettingsFlow.SecuritySettingsDestination
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

internal class SecuritySettingsComposable : DestinationComposable<MainNavCmdBundle> {
	@Composable
	override fun AnimatedContentScope.invoke(
		backStackEntry: NavBackStackEntry,
	) {
		// The screen bundle travels as URL-encoded JSON in the "screen_bundle" argument.
		val encoded = backStackEntry.arguments?.getString("screen_bundle")
		// Both a missing argument and a JSON null lead to IllegalArgumentException here, ending
		// composition of this entry.
		val bundle =
			requireNotNull(
				encoded?.let { NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it)) },
			)
		// Recreated only when the decoded bundle is not equal to the previous one; the view model
		// is not tied to this key.
		val destination = remember(bundle) { SecuritySettingsDestination(mainNavCmdBundle = bundle) }

		val viewModel = koinViewModel<SecuritySettingsViewModel>()

		destination.Content(viewModel = viewModel, modifier = Modifier.fillMaxSize())
	}

	companion object {
		val instance = SecuritySettingsComposable()
	}
}
