/*
 * Holds main-flow UI flags as nullable values, so null can mean unspecified, alongside a fully
 * specified DEFAULT.
 */
package com.work.app.ui.mainFlow.model

data class ApplyFlags(
    val isFabAllowed: Boolean? = null,
    val isDrawerLocked: Boolean? = null,
    val isCouponAllowed: Boolean? = null,
    val isMenuBottomVisible: Boolean? = null,
    val isNotAuthButtonsAllowed: Boolean? = null,
) {
    companion object {
        /**
         * DEFAULT locks the drawer and turns every other flag off.
         */
        val DEFAULT = ApplyFlags(
            isFabAllowed = false,
            isDrawerLocked = true,
            isCouponAllowed = false,
            isMenuBottomVisible = false,
            isNotAuthButtonsAllowed = false,
        )
    }
}
