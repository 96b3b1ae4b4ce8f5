/*
 * Turns a navigation back stack entry into the bonus info screen. The "screen_bundle" string
 * argument is URI-decoded and parsed as JSON into a BonusInfoBundle. That bundle goes to
 * BonusInfoDestination and, with the number 11, to a BundleParamsProvider that Koin takes as the
 * parameters for BonusInfoViewModel. The destination then draws its content with that view model
 * at full size.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.bonusInfoFlow.BonusInfoDestination
import com.work.app.ui.bonusInfoFlow.BonusInfoViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * requireNotNull throws IllegalArgumentException when the argument is absent or the JSON is the
 * literal null, and malformed JSON fails inside decodeFromString. Destination and provider are
 * rebuilt only when the decoded bundle is unequal to the previous one.
 */
internal val ComposeNavBonusInfoLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle travels as a URI-encoded JSON argument of the back stack entry.
    val parse = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(
                BonusInfoDestination.BonusInfoBundle.serializer().nullable,
                Uri.decode(encoded)
            )
        }
    )
    val bonusInfoDestination = remember(parse) { BonusInfoDestination(parse) }
    val parametersProvider = remember(parse) { BundleParamsProvider(parse, 11) }
    val bonusInfoViewModel = koinViewModel<BonusInfoViewModel>(parameters = parametersProvider)
    val modifier = Modifier.fillMaxSize()
    bonusInfoDestination.Content(bonusInfoViewModel, modifier)
}
