/*
 * Base for Compose list items that are never clickable or swipeable.
 */
package com.work.app.ui.common.item

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

abstract class MatchAbstractItem: FlexibleComposeItem {
    fun isClickable(): Boolean = false

    /**
     * this::class is the concrete subclass, so each subclass gets its own index and its instances
     * share it.
     */
    override fun getIndex() = this::class.java.hashCode()

    fun isSwipeable(): Boolean = false
}
