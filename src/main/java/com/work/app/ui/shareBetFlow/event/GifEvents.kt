package com.work.app.ui.shareBetFlow.event

import com.work.adminapi.model.GifModel
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * One object handles both the list callbacks and GIF selection.
 */
interface GifEvents : ValsaDexCallback {

    /** A null model is the "no GIF" choice. */
    fun onGifSelected(gifModel: GifModel?)

}
