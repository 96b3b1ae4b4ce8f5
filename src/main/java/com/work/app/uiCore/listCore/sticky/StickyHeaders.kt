package com.work.app.uiCore.listCore.sticky

/** An adapter whose items at some positions stay pinned at the top of the list. */
interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean
}
