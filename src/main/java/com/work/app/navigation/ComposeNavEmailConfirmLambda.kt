/*
 * Builds the email confirmation screen from a back stack entry. The URI-encoded "screen_bundle"
 * argument is parsed as JSON into a MainNavCmdBundle, which goes to EmailConfirmDestination.
 * EmailConfirmViewModel comes from Koin without parameters, so the bundle reaches only the
 * destination.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.work.app.model.MainNavCmdBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.emailFlow.confirm.EmailConfirmDestination
import com.work.app.ui.emailFlow.confirm.impl.EmailConfirmViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.viewmodel.koinViewModel

/**
 * requireNotNull throws IllegalArgumentException when the argument is missing or decodes to null.
 * remember(bundle) keeps one destination until an unequal bundle arrives, and koinViewModel
 * returns the instance held by the current ViewModelStoreOwner, creating it on first use.
 */
internal val ComposeNavEmailConfirmLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // The screen bundle travels as a URI-encoded JSON argument of the back stack entry.
    val bundle = requireNotNull(
        backStackEntry.arguments?.getString("screen_bundle")?.let { encoded ->
            NavArgsHelper.json.decodeFromString(
                MainNavCmdBundle.serializer().nullable,
                Uri.decode(encoded)
            )
        }
    )
    val emailConfirmDestination = remember(bundle) { EmailConfirmDestination(bundle) }
    val emailConfirmViewModel = koinViewModel<EmailConfirmViewModel>()
    val modifier = Modifier.fillMaxSize()
    emailConfirmDestination.Content(emailConfirmViewModel, modifier)
}
