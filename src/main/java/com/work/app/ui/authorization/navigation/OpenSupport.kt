/*
 * Stateless navigation command object built with the ComposeNavCmd flag false.
 */
package com.work.app.ui.authorization.navigation

import com.work.app.uiCoreCompose.decompose.ComposeNavCmd

data object OpenSupport : ComposeNavCmd(false)
