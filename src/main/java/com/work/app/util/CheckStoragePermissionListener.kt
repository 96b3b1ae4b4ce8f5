package com.work.app.util

import com.gun0912.tedpermission.PermissionListener
import com.work.app.ui.shareBetFlow.SaveShareBetAction

/**
 * Only a granted permission runs the callback; a denial does nothing.
 */
class CheckStoragePermissionListener(
    private val callback: SaveShareBetAction
) : PermissionListener {
    override fun onPermissionGranted() {
        callback()
    }
    override fun onPermissionDenied(deniedPermissions: List<String>) {}
}
