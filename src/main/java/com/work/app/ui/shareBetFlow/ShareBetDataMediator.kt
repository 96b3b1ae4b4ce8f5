/*
 * Holds one process-wide slot, pendingData, which bundles a snapshot bitmap with an optional gif
 * model, text and byte buffer.
 */
package com.work.app.ui.shareBetFlow

import android.graphics.Bitmap
import com.work.adminapi.model.GifModel
import java.nio.ByteBuffer

internal object ShareBetDataMediator {

    internal class Data(
        val snapshot: Bitmap,
        val gifModel: GifModel?,
        val text: String?,
        val byteBuffer: ByteBuffer?
    )

    var pendingData: Data? = null
}
