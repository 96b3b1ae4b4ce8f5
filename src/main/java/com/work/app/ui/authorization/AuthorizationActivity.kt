/*
 * An authorization screen that gets its view model from Koin and builds a deep-link handler bound
 * to itself.
 */
package com.work.app.ui.authorization

import com.work.app.uiCore.DeepLinkHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AuthorizationActivity : BaseAuthorizationActivity() {

    override val viewModel by viewModel<AuthorizationViewModel>()

    override val deepLinkHandler = DeepLinkHandler(this)

    companion object
}
