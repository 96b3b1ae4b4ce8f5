package com.work.app.uiCoreCompose.decompose

/**
 * Navigation commands default to no transition animation unless animate is set.
 */
open class ComposeNavCmd(
    val animate: Boolean = false,
) {
    // The name under which the commands that take the flag declare it.
    open val isReplaceCurrent: Boolean get() = animate
}
