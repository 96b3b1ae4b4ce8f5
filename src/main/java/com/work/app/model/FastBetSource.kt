/*
 * Where a fast bet popup opens; each value carries a top-margin dimension resource.
 */
package com.work.app.model

import androidx.annotation.DimenRes
import com.olimp.app.R

enum class FastBetSource(@DimenRes private val popupMarginTopResId: Int) {
    OTHER(popupMarginTopResId = R.dimen.zeroSpace),
    VIDEO_FULLSCREEN(popupMarginTopResId = R.dimen.normalSpace)
}
