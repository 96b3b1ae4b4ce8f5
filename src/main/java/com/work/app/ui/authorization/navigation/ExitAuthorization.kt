/*
 * Stateless navigation command object that passes false to ComposeNavCmd.
 */
package com.work.app.ui.authorization.navigation

import com.work.app.uiCoreCompose.decompose.ComposeNavCmd

data object ExitAuthorization : ComposeNavCmd(false)
