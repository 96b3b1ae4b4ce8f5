package com.work.app.ui.common.promoMedia.item

import com.work.app.model.PromoMedia
import com.work.app.model.UISpace
import com.work.app.other.BannerSizes

data class PMBannerSmallSquareItem(
    override val size: BannerSizes.Size,
    override val banner: PromoMedia.Banner,
    val topUISpace: UISpace,
    val endUiSpace: UISpace,
    val startUiSpace: UISpace,
    val bottomUISpace: UISpace,
    override val showBannerName: Boolean,
    val isSingleLineTitle: Boolean = false,
) : PMBannerItem() {
    /**
     * Each spacing getter forwards a constructor property, so the generated equals, hashCode and
     * copy, which use only constructor values, already cover these overrides.
     */
    override val topSpace: UISpace
        get() = topUISpace
    override val endSpace: UISpace
        get() = endUiSpace
    override val startSpace: UISpace
        get() = startUiSpace
    override val bottomSpace: UISpace
        get() = bottomUISpace
    override val singleLineTitle: Boolean
        get() = isSingleLineTitle
}
