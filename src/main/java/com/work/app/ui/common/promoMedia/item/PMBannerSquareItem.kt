package com.work.app.ui.common.promoMedia.item

import com.work.app.model.PromoMedia
import com.work.app.model.UISpace
import com.work.app.other.BannerSizes

data class PMBannerSquareItem(
    override val size: BannerSizes.Size,
    override val banner: PromoMedia.Banner,
    val topUISpace: UISpace,
    val endUiSpace: UISpace,
    val startUiSpace: UISpace,
    val bottomUISpace: UISpace,
    override val showBannerName: Boolean,
    val isSingleLineTitle: Boolean = false,
) : PMBannerItem() {
    override val topSpace: UISpace
        get() = topUISpace
    override val endSpace: UISpace
        get() = endUiSpace
    override val startSpace: UISpace
        get() = startUiSpace
    override val bottomSpace: UISpace
        get() = bottomUISpace
    /**
     * isSingleLineTitle defaults to false, as in the small square item, while the rectangle item
     * defaults to true, so omitting it changes results by type.
     */
    override val singleLineTitle: Boolean
        get() = isSingleLineTitle
}
