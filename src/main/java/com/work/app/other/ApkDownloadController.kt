/*
 * Drives an APK download through the system DownloadManager and publishes its progress.
 * startDownload validates the URL, builds a request that targets a file in the app's external
 * files area, enqueues it, and stores the download id and file name in SharedPreferences.
 * startObserving then polls queryStatus into the status StateFlow. A broadcast receiver registered
 * at construction stops polling when the stored download finishes and writes a final status.
 * queryStatus reconciles the stored record with fileName and the DownloadManager row, clearing
 * stale records and deleting leftover files, while failures go out as DownloadProblem values on
 * problems.
 */
package com.work.app.other

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import com.olimp.app.R
import com.work.app.model.ApkDownloadStatus
import com.work.app.model.DownloadProblem
import com.work.app.model.logger
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ApkDownloadController(
    private val context: Context,
    private val preferences: SharedPreferences,
) : CoroutineScope {

    /**
     * Name of the target file inside the resolved downloads directory; both startDownload and
     * queryStatus build paths from it, and a null value makes startDownload report a directory
     * problem.
     */
    var fileName: String? = null

    /**
     * The context holds no Job, so launched coroutines have no parent here and only downloadJob
     * tracks the polling loop.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Starts as NotExist and is written both by the polling loop and by the completion receiver.
     */
    internal val statusState = MutableStateFlow<ApkDownloadStatus>(ApkDownloadStatus.NotExist)

    val status: StateFlow<ApkDownloadStatus> = statusState

    /**
     * Buffered, so trySend never suspends; once the buffer is full further problems are dropped,
     * and each problem reaches only one collector of problems.
     */
    private val problemChannel = Channel<DownloadProblem>(capacity = Channel.BUFFERED)

    val problems: Flow<DownloadProblem> = problemChannel.receiveAsFlow()

    internal var downloadJob: Job? = null

    init {

        // Hears every completed DownloadManager download but acts only on the one whose id is
        // stored in preferences.
        val onDownloadComplete = object : BroadcastReceiver() {

            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {

                // The extra defaults to 0 and the stored id to -1, so a broadcast without an id
                // never matches an empty record.
                val completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L)
                val downloadId = preferences.getLong("DownloadBundle_downloadIdKey", -1L)

                if (completedDownloadId == downloadId) {

                    // Stops polling before writing the final status, so later polls do not keep
                    // replacing it.
                    downloadJob?.cancel()
                    downloadJob = null

                    statusState.value = queryStatus()
                }
            }
        }

        // On TIRAMISU and later the receiver is registered as not exported, so other apps cannot
        // send broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_NOT_EXPORTED)
        }
        else {
            context.registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    /**
     * On any failure this method sends one DownloadProblem and returns before the stored record is
     * written or polling starts.
     */
    fun startDownload(apkUrl: String) {

        val resolvedApkUrl = if (apkUrl.isBlank()) null
        else if (URLUtil.isNetworkUrl(apkUrl)) apkUrl
        else null

        if (resolvedApkUrl == null) {
            problemChannel.trySend(DownloadProblem.WithApkUrl(null))
            return
        }

        // Building the request can throw, for instance when the public Downloads directory cannot
        // be used, and such errors are reported as a directory problem.
        val request = try {

            DownloadManager.Request(Uri.parse(resolvedApkUrl)).apply {

                setTitle(R.string.apk_file_download_title.resolveContextString(null))
                setDescription(R.string.downloading_update.resolveContextString(null))

                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
        }
        catch (e: Throwable) {

            e.printStackTrace()

            problemChannel.trySend(DownloadProblem.WithDirectory(e))
            return
        }

        // The real target lives in the app's external files area and is resolved the same way
        // queryStatus resolves it, so both agree on the path.
        val downloadFile = resolveFile(fileName)

        if (downloadFile == null) {

            problemChannel.trySend(DownloadProblem.WithDirectory(null))
            return
        }

        // Removes a leftover file of the same name before the new download is written to that
        // path.
        if (downloadFile.exists()) {
            downloadFile.delete()
        }

        // This destination replaces the one set in the apply block above, so the file ends up at
        // downloadFile.
        request.setDestinationUri(Uri.fromFile(downloadFile))
        request.setMimeType("application/vnd.android.package-archive")

        // enqueue can throw; the error goes out as a DownloadManager problem, and no record is
        // saved.
        val downloadId = try {
            downloadManager.enqueue(request)
        }
        catch (e: Throwable) {

            e.printStackTrace()

            problemChannel.trySend(DownloadProblem.WithDownloadManager(e))
            return
        }

        // Persisting the id and file name lets the receiver and later queryStatus calls, including
        // calls from a new instance, match this download.
        preferences
            .edit()
            .putLong("DownloadBundle_downloadIdKey", downloadId)
            .putString("DownloadBundle_fileNameKey", fileName)
            .apply()

        startObserving()
    }

    /**
     * Maps the stored record and the DownloadManager row to one ApkDownloadStatus and cleans up on
     * the way: NotExist clears the record, and Error sends a problem, clears the record and
     * deletes the file. A Completed result whose file is gone becomes NotExist.
     */
    internal fun queryStatus(): ApkDownloadStatus {

        val previousFileName = preferences.getString("DownloadBundle_fileNameKey", null)

        var downloadStatus: ApkDownloadStatus? = null

        // A fileName different from the stored one means the record belongs to another file, which
        // the else branch handles; two nulls count as equal and go on to the id check.
        if (this.fileName == previousFileName) {

            run resolveStatus@{

                val downloadId = preferences.getLong("DownloadBundle_downloadIdKey", -1L)

                if (downloadId == -1L) {
                    downloadStatus = ApkDownloadStatus.NotExist
                    return@resolveStatus
                }

                // A query that throws is treated as a missing download rather than an error.
                val cursor = try {
                    val query = DownloadManager.Query().setFilterById(downloadId, downloadId)

                    downloadManager.query(query)
                }
                catch (e: Throwable) {
                    downloadStatus = ApkDownloadStatus.NotExist
                    return@resolveStatus
                }

                if (cursor == null) {
                    downloadStatus = ApkDownloadStatus.NotExist
                    return@resolveStatus
                }

                // No row means DownloadManager no longer knows the id, so the result is NotExist.
                if (cursor.moveToFirst()) {

                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

                    if (status == DownloadManager.STATUS_PENDING) {
                        cursor.close()
                        downloadStatus = ApkDownloadStatus.Pending
                    }
                    else if (status == DownloadManager.STATUS_RUNNING) {

                        val totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                        val sofarSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)

                        val totalSize = cursor.getInt(totalSizeIndex)
                        val sofarSize = cursor.getInt(sofarSizeIndex)

                        // Percent of bytes received: for example, 2,500,000 of 10,000,000 gives
                        // 25.0, which rounds to 25, and a total of -1 (size not yet known) shows
                        // 0.
                        val downloadProgress = if (totalSize != -1) (sofarSize * 100.0) / totalSize else 0.0

                        cursor.close()

                        downloadStatus = ApkDownloadStatus.Running((downloadProgress).roundToInt())
                    }
                    else if (status == DownloadManager.STATUS_PAUSED) {

                        // PAUSED_UNKNOWN counts as a failure; any other pause reason, such as
                        // waiting for network, keeps the download alive and reports its progress.
                        if (reason == DownloadManager.PAUSED_UNKNOWN) {

                            cursor.close()

                            downloadStatus = ApkDownloadStatus.Error(reason)
                        }
                        else {

                            val totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            val sofarSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)

                            val totalSize = cursor.getInt(totalSizeIndex)
                            val sofarSize = cursor.getInt(sofarSizeIndex)

                            val downloadProgress = if (totalSize != -1) (sofarSize * 100.0) / totalSize else 0.0

                            cursor.close()

                            downloadStatus = ApkDownloadStatus.Paused((downloadProgress).roundToInt())
                        }
                    }
                    else if (status == DownloadManager.STATUS_SUCCESSFUL) {

                        cursor.close()

                        // Success carries the path resolved from fileName, not a path read from
                        // the cursor.
                        val downloadFile = resolveFile(this@ApkDownloadController.fileName)

                        downloadStatus = if (downloadFile == null) ApkDownloadStatus.NotExist
                        else ApkDownloadStatus.Completed(downloadId, downloadFile)
                    }
                    else {

                        // Any remaining status, such as STATUS_FAILED, becomes an Error carrying
                        // the row's reason code.
                        cursor.close()

                        downloadStatus = ApkDownloadStatus.Error(reason)
                    }
                }
                else {

                    cursor.close()

                    downloadStatus = ApkDownloadStatus.NotExist
                }
            }

            if (downloadStatus is ApkDownloadStatus.NotExist) {
                removeDownloadRecord()
            }
            else if (downloadStatus is ApkDownloadStatus.Error) {

                // Error returns early; because the record is then cleared, a later call with a
                // non-null fileName takes the mismatch branch and yields NotExist.
                problemChannel.trySend(
                    DownloadProblem.WithDownloadProcess(
                    downloadStatus.reason
                )
                )

                removeDownloadRecord()

                // previousFileName equals fileName here, so this deletes the target of the failed
                // download.
                val fileToDelete = resolveFile(previousFileName)

                if (fileToDelete != null && fileToDelete.exists()) {
                    fileToDelete.delete()
                }

                return downloadStatus!!
            }

            val downloadFile = resolveFile(this.fileName)

            // Handles a completed download whose file was deleted elsewhere: the stale record is
            // dropped and NotExist is returned.
            if (downloadStatus is ApkDownloadStatus.Completed && downloadFile != null && downloadFile.exists().not()) {

                removeDownloadRecord()

                return ApkDownloadStatus.NotExist
            }
        }
        else {

            // The stored record names another file, so that file is deleted and the record cleared
            // before NotExist is reported.
            if (previousFileName != null) {

                val previousFile = resolveFile(previousFileName)

                if (previousFile != null && previousFile.exists()) {
                    previousFile.delete()
                }
            }

            removeDownloadRecord()

            downloadStatus = ApkDownloadStatus.NotExist
        }

        return downloadStatus!!
    }

    /**
     * Returns null when fileName is null, when no external files directory is found, when the
     * found path is not a directory, or when a call throws (logged). Directories are tried in the
     * order Downloads, DCIM, Documents, then the external files root, and the returned File may
     * not exist yet.
     */
    private fun resolveFile(fileName: String?): File? {

        if (fileName == null) {
            return null
        }

        return runCatching {

            val downloadsDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                ?: context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                ?: context.getExternalFilesDir(null)

            if (downloadsDirectory == null) {
                return@runCatching null
            }

            if (downloadsDirectory.isDirectory.not()) {
                return@runCatching null
            }

            File(downloadsDirectory, fileName)
        }.onFailure { e ->
            logger.log(e)
        }.getOrNull()
    }

    /**
     * Removes both keys together, so no half-written record is left.
     */
    private fun removeDownloadRecord() {

        preferences
            .edit()
            .remove("DownloadBundle_downloadIdKey")
            .remove("DownloadBundle_fileNameKey")
            .apply()
    }

    internal fun startObserving() {

        // Cancels the previous loop first, so each call leaves one loop running from this method.
        downloadJob?.cancel()
        downloadJob = null

        // Polls the download status every 200 ms until the job is cancelled
        downloadJob = launch {

            // The catch ends the loop quietly on cancellation, because delay throws
            // CancellationException, and also on any exception from queryStatus; status then stays
            // unchanged until startObserving runs again.
            try {

                while (true) {

                    statusState.value = queryStatus()

                    delay(200)
                }
            }
            catch (ignored: Throwable) {
                // ignored
            }
        }
    }
}
