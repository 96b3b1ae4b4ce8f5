package com.work.app.ui.promotionsFlow.components

import androidx.annotation.StringRes
import com.olimp.app.R

/**
 * What the promo code field's chip does: PASTE fills the field from the clipboard, APPLY applies
 * the typed code and NOTHING hides the chip. PasteClickHandler branches on the ordinal, so the
 * order stays PASTE, APPLY, NOTHING.
 */
enum class Type(val isVisible: Boolean, @StringRes val chipStringRes: Int) {
    PASTE(true, R.string.paste),
    APPLY(true, R.string.apply),
    // Hidden, so its label is never shown; it keeps the paste label while the chip fades out.
    NOTHING(false, R.string.paste),
}
