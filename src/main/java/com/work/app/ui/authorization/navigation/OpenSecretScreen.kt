/*
 * Command holding a non-null AuthBundle, with its ComposeNavCmd flag fixed to false.
 */
package com.work.app.ui.authorization.navigation

import com.work.app.model.AuthBundle
import com.work.app.uiCoreCompose.decompose.ComposeNavCmd

data class OpenSecretScreen(
    val authBundle: AuthBundle,
) : ComposeNavCmd(false)
