/*
 * Records a list's visible range and derives isAtEnd from it.
 */
package com.work.app.uiCoreCompose.utils

data class ScrollState(
    val isIdle: Boolean,
    val totalCount: Int,
    val lastVisibleIndex: Int,
    val firstVisibleIndex: Int,
) {
    /**
     * Example: 5 items, last visible index 4, not idle gives true; idle always gives false.
     */
    val isAtEnd: Boolean = !isIdle && (totalCount == 0 || lastVisibleIndex == totalCount - 1)
}
