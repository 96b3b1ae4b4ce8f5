package com.work.app.uiCoreCompose.webView

import android.Manifest
import android.webkit.PermissionRequest
import com.work.app.uiCoreCompose.permissions.PermissionRequestBuilder

/**
 * A class that configures permission requests based on the provided [PermissionRequest].
 *
 * This class implements the [Function1] interface to be used as a configuration block
 * for a [PermissionRequestBuilder]. When invoked, it adds the necessary Android permissions
 * (e.g., CAMERA, RECORD_AUDIO, MODIFY_AUDIO_SETTINGS) to the [PermissionRequestBuilder]
 * based on the resources requested in the [PermissionRequest].
 *
 * Additionally, it sets the builder's granted callback for the request.
 *
 * @param request The [PermissionRequest] containing the requested permissions.
 */
class PermissionRequestConfigurer(private val request: PermissionRequest) :
    Function1<PermissionRequestBuilder, Unit> {
    override fun invoke(builder: PermissionRequestBuilder) {
        // The mapped list is discarded; the mapping runs only to add permissions to the builder.
        // Unrecognised resources add nothing.
        request.resources.mapNotNull { permission ->
            when (permission) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    builder.permissions += Manifest.permission.CAMERA
                }

                // Audio capture adds two Android permissions for one WebView resource.
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    builder.permissions += Manifest.permission.RECORD_AUDIO
                    builder.permissions += Manifest.permission.MODIFY_AUDIO_SETTINGS
                }

                else -> null
            }
        }
        // Set even when no permissions were added, for example when every requested resource was
        // unrecognised.
        builder.grantedCallback = PermissionGrantAction(request)
    }
}
