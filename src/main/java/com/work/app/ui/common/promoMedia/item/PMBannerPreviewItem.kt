/*
 * Fixed sample banner item for previews: 150 by 150 in size, with no spacing on any side, and the
 * banner name shown and allowed past one line.
 */
package com.work.app.ui.common.promoMedia.item

import com.work.adminapi.model.media.BannerViewFormat
import com.work.adminapi.model.media.ImageContent
import com.work.adminapi.model.media.Media
import com.work.app.model.PromoMedia
import com.work.app.model.UISpace
import com.work.app.other.BannerSizes

internal class PMBannerPreviewItem : PMBannerItem() {
    override val size: BannerSizes.Size = BannerSizes.Size(150, 150)
    /**
     * Built from a hand-written Media.Banner in RECTANGLE format, with previewFilePath left null.
     */
    override val banner: PromoMedia.Banner = PromoMedia.Banner(
        source = Media.Banner("1", null, "Gates of Olympus", "", BannerViewFormat.RECTANGLE, "", ImageContent("", "")),
        previewFilePath = null
    )
    override val topUISpace: UISpace = UISpace.NONE
    override val endUiSpace: UISpace = UISpace.NONE
    override val startUiSpace: UISpace = UISpace.NONE
    override val bottomUISpace: UISpace = UISpace.NONE
    override val showBannerName: Boolean = true
    override val isSingleLineTitle: Boolean = false
}
