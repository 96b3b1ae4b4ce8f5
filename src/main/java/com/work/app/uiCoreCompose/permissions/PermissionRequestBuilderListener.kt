package com.work.app.uiCoreCompose.permissions

import com.gun0912.tedpermission.PermissionListener

class PermissionRequestBuilderListener(
    private val builder: PermissionRequestBuilder
) : PermissionListener {

    override fun onPermissionDenied(deniedPermissions: List<String>) = Unit

    /**
     * Runs the builder's granted callback. Does nothing when none is set; a denial does nothing.
     */
    override fun onPermissionGranted() {
        builder.grantedCallback?.invoke()
    }

}
