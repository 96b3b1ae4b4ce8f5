package com.work.app.uiCoreCompose.decompose

/**
 * Navigation commands default to no transition animation unless animate is set.
 */
class ComposeNavCmd(
    val animate: Boolean = false,
)
