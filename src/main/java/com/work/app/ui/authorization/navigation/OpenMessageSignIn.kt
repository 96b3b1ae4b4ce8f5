/*
 * Navigation command carrying a nullable phone and AuthBundle; isReplaceCurrent defaults to false
 * and is passed to ComposeNavCmd.
 */
package com.work.app.ui.authorization.navigation

import com.work.app.model.AuthBundle
import com.work.app.uiCoreCompose.decompose.ComposeNavCmd

data class OpenMessageSignIn(
    val phone: String?,
    val authBundle: AuthBundle?,
    override val isReplaceCurrent: Boolean = false
) : ComposeNavCmd(isReplaceCurrent)
