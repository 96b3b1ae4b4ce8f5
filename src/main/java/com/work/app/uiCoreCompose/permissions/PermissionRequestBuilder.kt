/*
 * Collects the permission names to request and the action to run once they are granted.
 */
package com.work.app.uiCoreCompose.permissions

import com.work.app.uiCoreCompose.webView.PermissionGrantAction

class PermissionRequestBuilder {
    val permissions = mutableListOf<String>()
    var grantedCallback: PermissionGrantAction? = null
}
