/*
 * Builds the Promotions screen from a back stack entry. It URL-decodes the "screen_bundle"
 * argument and parses it as a PromotionsBundle; a missing argument or a JSON null throws
 * IllegalArgumentException. Only initialPromoCode from the bundle becomes the Koin parameter for
 * PromotionsViewModel, and the remembered destination renders with that ViewModel at full size.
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
import com.work.app.ui.promotionsFlow.PromotionsDestination
import com.work.app.ui.promotionsFlow.impl.PromotionsViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

// Navigation entry content for the Promotions destination
val PromotionsComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle arrives URL-encoded as JSON
    val bundle = backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
        NavArgsHelper.json.decodeFromString(
            PromotionsDestination.PromotionsBundle.serializer().nullable,
            Uri.decode(encoded)
        )
    } ?: throw IllegalArgumentException("Required value was null.")

    val destination = remember(bundle) {
        // The bundle is the remember key, so an equal bundle on recomposition keeps this
        // destination and an unequal one replaces it.
        PromotionsDestination(bundle)
    }

    val viewModel = koinViewModel<PromotionsViewModel>(
        parameters = { org.koin.core.parameter.parametersOf(bundle.initialPromoCode) }
    )

    destination.Content(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize()
    )
}
