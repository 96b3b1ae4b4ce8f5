package com.work.app.uiCore.listCore

/**
 * Uses the runtime class, so each subclass gets its own name.
 */
internal fun FlexibleItem<*>.getItemClassName() = this::class.java.name

// The property form under which the view holders key their payloads.
internal val FlexibleItem<*>.itemClassName: String
    @JvmName("itemClassName") get() = getItemClassName()
