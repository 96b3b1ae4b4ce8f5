/*
 * Supplies a scroll offset as a Float on demand.
 */
package com.work.app.uiCoreCompose.components.toolbar

internal interface ScrolledOffset {
    fun offset(): Float
}
