/*
 * Renders the new-email destination by turning the entry's screen_bundle argument into a
 * MainNavCmdBundle, building an EmailNewDestination from it and handing that destination an
 * EmailNewViewModel resolved through Koin.
 */
package com.work.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.work.app.model.MainNavCmdBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.emailFlow.emailNew.EmailNewDestination
import com.work.app.ui.emailFlow.emailNew.impl.EmailNewViewModel
import kotlinx.serialization.builtins.nullable
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * The argument is percent-decoded first (for example "%7B%7D" becomes "{}") and then parsed as
 * nullable JSON. A missing argument or a literal null ends in IllegalArgumentException, and
 * malformed JSON throws from the decoder. remember compares its key with equals, so the
 * destination is rebuilt only when a newly decoded bundle differs from the last one. The view
 * model lives in the current ViewModelStoreOwner's store, and Koin gets no parameters for it.
 */
@OptIn(KoinInternalApi::class)
internal val EmailNewScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val jsonString: String? = backStackEntry.arguments?.getString("screen_bundle")?.let { Uri.decode(it) }
    val screenBundle: MainNavCmdBundle = jsonString
        ?.let { NavArgsHelper.json.decodeFromString(MainNavCmdBundle.serializer().nullable, it) }
        ?: throw IllegalArgumentException("Required value was null.")
    val emailNewDestination: EmailNewDestination = remember(screenBundle) { EmailNewDestination(screenBundle) }
    val viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: EmailNewViewModel = resolveViewModel(
        vmClass = EmailNewViewModel::class,
        viewModelStore = viewModelStoreOwner.viewModelStore,
        key = null,
        extras = defaultExtras(viewModelStoreOwner),
        qualifier = null,
        scope = currentKoinScope(),
        parameters = null,
    )
    emailNewDestination.Content(viewModel, Modifier.fillMaxSize())
}
