/*
 * Holds main-flow UI flags plus optional menu keys. Unlike ApplyFlags, every flag here is non-null
 * and defaults to false.
 */
package com.work.app.ui.mainFlow.model

data class Flags(
    val menuItemKey: String? = null,
    val isFabAllowed: Boolean = false,
    val isDrawerLocked: Boolean = false,
    val bottomMenuEntry: String? = null,
    val isCouponAllowed: Boolean = false,
    val isMenuBottomVisible: Boolean = false,
    val isNotAuthButtonsAllowed: Boolean = false,
)
