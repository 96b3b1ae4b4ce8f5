/*
 * Registers two activity-result launchers when the lifecycle owner is created: one picks a single
 * piece of content and one picks several. Whatever the picker returns is routed into the file
 * chooser callback stored on LiveChat.instance. Both launchers stay null until onCreate runs, so
 * this observer must be added to a lifecycle before a picker is launched.
 */
package com.sellanor.chatsdk.src.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.domain.presenters.LiveChatViewPresenter

/**
 * FileSharing class responsible for invoking files from native device storage and passing those files to LiveChat web view
 */

internal class FileSharing(
    private val activityResultRegistry: ActivityResultRegistry,
    private val presenter: LiveChatViewPresenter
) : DefaultLifecycleObserver {
    var singleFileLauncher: ActivityResultLauncher<String>? = null
    var multipleFilesLauncher: ActivityResultLauncher<String>? = null

    override fun onCreate(owner: LifecycleOwner) {
        // A null result, as when the user cancels, is passed on as an empty array so that the
        // waiting callback still gets an answer.
        singleFileLauncher = activityResultRegistry.register(
            "liveChatFileResultRegistryKey",
            owner,
            ActivityResultContracts.GetContent()
        ) { fileUri ->
            LiveChat.instance
                .fileChooserCallback
                ?.onReceiveValue(if (fileUri == null) emptyArray() else arrayOf(fileUri))
        }

        // The returned list is converted to an array, so an empty selection also reaches the
        // callback as an empty array.
        multipleFilesLauncher = activityResultRegistry.register(
            "liveChatMultipleFilesResultRegistryKey",
            owner,
            ActivityResultContracts.GetMultipleContents()
        ) { fileUri ->
            LiveChat.instance.fileChooserCallback?.onReceiveValue(fileUri.toTypedArray())
        }
    }
}
