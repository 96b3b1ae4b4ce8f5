/*
 * Download failures. Three cases carry an optional throwable, and the process case carries an
 * integer reason.
 */
package com.work.app.model

sealed class DownloadProblem {
    data class WithDirectory(val throwable: Throwable?) : DownloadProblem()
    data class WithApkUrl(val throwable: Throwable?) : DownloadProblem()
    data class WithDownloadManager(val throwable: Throwable?) : DownloadProblem()
    data class WithDownloadProcess(val reason: Int) : DownloadProblem()
}
