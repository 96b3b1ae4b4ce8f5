/*
 * Holds four banner sizes that start as fixed defaults and are recomputed from the display width
 * when attach is called. Reads made before attach therefore return the defaults.
 */
package com.work.app.other.impl

import com.olimp.app.R
import com.work.app.other.BannerSizes
import com.work.app.other.BannerSizes.Size
import com.work.app.util.getDisplaySize
import org.koin.androidx.scope.RetainedScopeActivity
import kotlin.math.roundToInt

class BannerSizesImpl : BannerSizes {

    private var smallValue = Size(90, 90)
    private var mediumValue = Size(150, 150)
    private var largeValue = Size(420, 150)
    private var adaptiveValue = Size(420, 150)

    override val smallSize: Size
        get() = smallValue

    override val mediumSize: Size
        get() = mediumValue

    override val largeSize: Size
        get() = largeValue

    override val adaptiveSize: Size
        get() = adaptiveValue

    override fun attach(activity: RetainedScopeActivity) {
        val displaySize = activity.getDisplaySize()
        // Worked example: a 1080 px wide display with a 32 px normalSpace gives padding 64,
        // adaptive 1016x363, large 821x293, medium 293x293 and small 176x176.
        val padding = activity.resources.getDimensionPixelSize(R.dimen.normalSpace) * 2

        val fullBannerWidth = displaySize.x - padding
        val fullBannerHeight = (fullBannerWidth * 0.35714285714285714f).roundToInt()
        adaptiveValue = Size(fullBannerWidth, fullBannerHeight)

        val largeBannerWidth = displaySize.x * 0.76
        val largeBannerHeight = 0.35714285714285714f * largeBannerWidth
        largeValue = Size(largeBannerWidth.roundToInt(), largeBannerHeight.roundToInt())

        // Medium uses the rounded large height for both sides, while small below scales the
        // unrounded large height by 0.6.
        val mediumBannerWidth = largeBannerHeight.roundToInt()
        val mediumBannerHeight = mediumBannerWidth
        mediumValue = Size(mediumBannerWidth, mediumBannerHeight)

        val smallBannerWidth = (largeBannerHeight * 0.6).roundToInt()
        val smallBannerHeight = smallBannerWidth
        smallValue = Size(smallBannerWidth, smallBannerHeight)
    }
}
