/*
 * Holds one banner with its size, spacing on all four sides and title flags as a PMBannerItem
 * variant; as a data class, two items with equal fields compare equal.
 */
package com.work.app.ui.common.promoMedia.item

import com.work.app.model.PromoMedia
import com.work.app.model.UISpace
import com.work.app.other.BannerSizes

/**
 * Defaults isSingleLineTitle to true, unlike the two square variants, which default it to false;
 * every other field must be passed in.
 */
data class PMBannerRectangleSingleItem(
    override val size: BannerSizes.Size,
    override val banner: PromoMedia.Banner,
    override val topUISpace: UISpace,
    override val endUiSpace: UISpace,
    override val startUiSpace: UISpace,
    override val bottomUISpace: UISpace,
    override val showBannerName: Boolean,
    override val isSingleLineTitle: Boolean = true,
) : PMBannerItem()
