/*
 * Sealed set of fixed outcomes for a favorite action, each carrying flags for animation, vibration
 * and whether the item ended up added.
 */
package com.work.app.ui.common.other

sealed class FavoriteEventResult(
    val shouldAnimate: Boolean,
    val shouldVibrate: Boolean,
    val isAddedToFavorites: Boolean
) {
    data object ResultAdded: FavoriteEventResult(shouldAnimate = true, shouldVibrate = true, isAddedToFavorites = true)
    data object ResultDeleted: FavoriteEventResult(shouldAnimate = true, shouldVibrate = true, isAddedToFavorites = false)
    /**
     * Its flags match ResultDeleted exactly, so code that reads only the flags cannot tell the two
     * apart; a type check can.
     */
    data object ResultAnimateAndVibrate: FavoriteEventResult(shouldAnimate = true, shouldVibrate = true, isAddedToFavorites = false)
    /**
     * Vibrates without animating.
     */
    data object ResultJustVibrate: FavoriteEventResult(shouldAnimate = false, shouldVibrate = true, isAddedToFavorites = false)
    data object ResultNothing: FavoriteEventResult(shouldAnimate = false, shouldVibrate = false, isAddedToFavorites = false)
}
