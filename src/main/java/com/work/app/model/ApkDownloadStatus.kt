/*
 * Models an APK download's state: progress while running or paused, the file and id on completion,
 * or an integer error reason.
 */
package com.work.app.model

import java.io.File

sealed class ApkDownloadStatus {
    data object NotExist : ApkDownloadStatus()
    data object Pending : ApkDownloadStatus()
    data class Running(val progress: Int) : ApkDownloadStatus()
    data class Paused(val progress: Int) : ApkDownloadStatus()
    data class Completed(val id: Long, val file: File) : ApkDownloadStatus()
    data class Error(val reason: Int) : ApkDownloadStatus()

    /**
     * True for Pending, Paused and Running; false for NotExist, Completed and Error.
     */
    val isLoading: Boolean
        get() = this is Pending || this is Paused || this is Running
}
