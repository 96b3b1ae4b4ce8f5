package com.work.app.ui.common.promoMedia.item

import com.work.app.model.PromoMedia
import com.work.app.model.UISpace
import com.work.app.other.BannerSizes

data class PMBannerRectangleSingleItem(
    override val size: BannerSizes.Size,
    override val banner: PromoMedia.Banner,
    val topUISpace: UISpace,
    val endUiSpace: UISpace,
    val startUiSpace: UISpace,
    val bottomUISpace: UISpace,
    override val showBannerName: Boolean,
    val isSingleLineTitle: Boolean = true,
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
     * Unlike the square items, isSingleLineTitle defaults to true here, so callers that omit it
     * get singleLineTitle true; the getter only forwards the constructor value.
     */
    override val singleLineTitle: Boolean
        get() = isSingleLineTitle
}
