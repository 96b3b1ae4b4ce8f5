package com.work.app.ui.common.item

import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem

abstract class MatchAbstractItem: FlexibleComposeItem {
    override fun isClickable(): Boolean = false

    /**
     * Uses the runtime class, so each subclass gets its own value.
     */
    override val index get() = this::class.java.hashCode()

    override fun isSwipeable(): Boolean = false
}
