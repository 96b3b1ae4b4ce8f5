package com.work.app.ui.shareBetFlow.event

import com.work.adminapi.model.GifModel
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * One object handles both the list callbacks and GIF selection.
 */
interface GifEvents : FlexibleCallback {

    /** A null model is the "no GIF" choice. */
    fun onGifSelected(gifModel: GifModel?)

}
