/*
 * Shows the language settings screen by turning the back stack entry's encoded bundle into a
 * remembered destination. The destination is rendered full size with a Koin view model, and the
 * bundle must decode before the destination is built.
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
import com.work.app.ui.languageSettingsFlow.LanguageSettingsDestination
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

internal class LanguageSettingsComposable :
	DestinationComposable<MainNavCmdBundle> {
	@Composable
	override fun AnimatedContentScope.invoke(
		backStackEntry: NavBackStackEntry,
	) {
		// The screen bundle travels as URL-encoded JSON in the "screen_bundle" argument.
		val encoded = backStackEntry.arguments?.getString("screen_bundle")
		// Malformed JSON makes decodeFromString throw, and a missing argument or JSON null makes
		// requireNotNull throw, so no fallback bundle exists.
		val bundle =
			requireNotNull(
				encoded?.let { NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, Uri.decode(it)) },
			)
		val destination = remember(key1 = bundle) { LanguageSettingsDestination(mainNavCmdBundle = bundle) }

		val viewModel = koinViewModel<LanguageSettingsViewModel>()

		destination.Content(viewModel = viewModel, modifier = Modifier.fillMaxSize())
	}

	companion object {
		/**
		 * The class keeps no fields, so this one object can be reused wherever the destination is
		 * wired up.
		 */
		val instance = LanguageSettingsComposable()
	}
}
