/*
 * Holds a single reusable composable lambda that ignores its list argument and draws the
 * special-offers shimmer.
 */
package com.work.app.ui.specialOffersFlow

import androidx.compose.runtime.Composable

public object ComposableSingletonsSpecialOffersContent {

    @JvmField
    internal val shimmerContent: @Composable (List<*>) -> Unit = { _ ->
        SpecialOffersShimmer()
    }

}
