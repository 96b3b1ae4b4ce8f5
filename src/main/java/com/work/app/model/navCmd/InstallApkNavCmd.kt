/*
 * Hands an APK file to the system installer as a no-login technical command. Both entry points run
 * executeWithActivity, which turns the file into a FileProvider content URI and starts an
 * ACTION_VIEW intent from the application context, returning true once started.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.navigation.NavHostController
import com.work.app.model.fakeFile
import com.work.app.model.logger
import com.work.app.uiCoreCompose.extensions.findActivity
import java.io.File

/**
 * uses class FileProvider
 */
class InstallApkNavCmd(private val apkFile: File) : AbstractNavCmd() {

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH
    override val showType: NavCmd.ShowType = NavCmd.ShowType.SYSTEM_CALL
    override val flowLabel: String = "Technical group"
    override val uniqueLabel: String = "Install apk"

    companion object {
        private val EXAMPLE = InstallApkNavCmd(fakeFile)
    }

    override fun createExample(): NavCmd = EXAMPLE

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        logger.log("InstallApkNavCmd executeInCompose", "ABC")
        // findActivity may yield null, which executeWithActivity answers with false.
        return executeWithActivity(context.findActivity(), args)
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        if (activity == null) return false
        val appContext = activity.application ?: return false

        // The fakeFile used by EXAMPLE stops here, so the example never reaches FileProvider; the
        // result is whatever the toast command returns.
        if (apkFile == fakeFile) return ToastNavCmd("APK file doesn't exist").execute(activity, args)

        if (!apkFile.exists()) return ToastNavCmd("APK file doesn't exist").execute(activity, args)

        val downloadedApk = FileProvider.getUriForFile(
            appContext,
            "com.example.app.provider",
            apkFile
        )

        val intent = Intent(Intent.ACTION_VIEW).apply {
            // Needed because the intent is started from the application context, not from an
            // Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Lets the receiving installer read the content URI without direct access to the file
            // itself.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            data = downloadedApk
        }

        appContext.startActivity(intent)
        return true
    }
}
