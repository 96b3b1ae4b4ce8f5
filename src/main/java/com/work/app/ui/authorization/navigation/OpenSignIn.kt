/*
 * Navigation command with a required AuthBundle and phone number; isReplaceCurrent defaults to
 * false and is passed to ComposeNavCmd.
 */
package com.work.app.ui.authorization.navigation

import com.work.app.model.AuthBundle
import com.work.app.uiCoreCompose.decompose.ComposeNavCmd

data class OpenSignIn(
    val authBundle: AuthBundle,
    val phoneNumber: String,
    override val isReplaceCurrent: Boolean = false
) : ComposeNavCmd(isReplaceCurrent)
