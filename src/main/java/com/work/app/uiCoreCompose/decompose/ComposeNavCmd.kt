package com.work.app.uiCoreCompose.decompose

/**
 * Navigation commands default to bringToFront unless replaceCurrent is set.
 */
open class ComposeNavCmd(
    val replaceCurrent: Boolean = false,
) {
    // The name under which the commands that take the flag declare it.
    open val isReplaceCurrent: Boolean get() = replaceCurrent
}
