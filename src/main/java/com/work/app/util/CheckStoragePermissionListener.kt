package com.work.app.util

import com.gun0912.tedpermission.PermissionListener
import com.work.app.ui.shareBetFlow.SaveShareBetAction

/**
 * Only b() runs the callback. a() does nothing.
 */
class CheckStoragePermissionListener(
    private val callback: SaveShareBetAction
) : PermissionListener {
    override fun b() {
        callback()
    }
    override fun a() {}
}
