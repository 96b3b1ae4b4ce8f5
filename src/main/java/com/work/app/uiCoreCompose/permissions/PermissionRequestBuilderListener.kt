package com.work.app.uiCoreCompose.permissions

import com.gun0912.tedpermission.PermissionListener

class PermissionRequestBuilderListener(
    private val builder: PermissionRequestBuilder
) : PermissionListener {

    override fun a() = Unit

    /**
     * Runs the builder's granted callback. Does nothing when none is set; a is empty.
     */
    override fun b() {
        builder.grantedCallback?.invoke()
    }

}
