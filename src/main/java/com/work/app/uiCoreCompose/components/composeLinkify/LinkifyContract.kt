/*
 * Hands a resolved navigation command from a clicked link to its caller.
 */
package com.work.app.uiCoreCompose.components.composeLinkify

import com.work.app.model.navCmd.NavCmd

interface LinkifyContract {
    fun execute(navCmd: NavCmd)
}
