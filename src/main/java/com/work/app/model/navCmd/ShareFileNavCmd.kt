/*
 * Shares one file with other apps through an ACTION_SEND intent. The Compose and activity entry
 * points both resolve an Activity and pass it to concreteExecute. That method first turns the
 * placeholder file away with a toast, then builds a content URI through FileProvider, showing an
 * error dialog if that fails. With a non-blank directPackage the intent goes straight to that
 * package; otherwise it is wrapped in a chooser. The result is true when an activity was started,
 * false when there is no activity, the URI fails or nothing resolves, and the toast command's own
 * result for the placeholder file.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.navigation.NavHostController
import com.work.app.model.ErrorMessage
import com.work.app.model.FileBundle
import com.work.app.model.fakeFile
import com.work.app.model.fakeFileBundle
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.toCDR
import com.work.app.other.resolveContextString
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.showNoAppToast
import com.work.networkext.utils.describeThrowable

class ShareFileNavCmd(
    private val titleText: String? = null,
    private val extraText: CharSequence? = null,
    private val fileBundle: FileBundle,
    private val titleResId: Int? = null,
    private val directPackage: String? = null
) : AbstractNavCmd() {
    override val zone = Zone.NOT_AUTH
    override val uniqueLabel = "Share file intent"
    override val showType = ShowType.SYSTEM_CALL
    override val flowLabel = "Technical group"

    /**
     * Authority passed to FileProvider.getUriForFile; it has to match a provider declared for the
     * app, otherwise the call throws and the error-dialog branch runs.
     */
    private val authority = "com.example.app.provider"

    override fun createExample(): NavCmd = EXAMPLE

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute(
        args = args,
        activity = context.findActivity()
    )

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute(args, activity)

    private fun concreteExecute(args: Map<String, Any?>, activity: Activity?): Any {
        if (activity == null) return false
        // Проверка на фейковый файл
        if (fileBundle.file == fakeFile) {
            return ToastNavCmd(
                text = "File doesn't exist"
            ).execute(activity, args)
        }
        // Создание uri. В случае проблем с этим показать диалог
        val fileUri = try {
            FileProvider.getUriForFile(
                activity.application,
                authority,
                fileBundle.file
            )
        } catch (t: Throwable) {
            ComposeDialogRoutingBridge.showDialogOnLastHost(
                ErrorMessage(
                    title = "${fileBundle.name} (${fileBundle.mimeType})".toTextWrapper(),
                    message = t.describeThrowable().toTextWrapper()
                ).toCDR()
            )
            return false
        }
        // Создание основного intent-а
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = fileBundle.mimeType
        // Whitespace-only text such as "  " is dropped, so receivers never get a blank EXTRA_TEXT.
        extraText?.let {
            if (it.isNotBlank()) {
                intent.putExtra(Intent.EXTRA_TEXT, extraText)
            }
        }
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        // Вариант с конкретным package в случае наличия
        if (!directPackage.isNullOrBlank()) {
            intent.setPackage(directPackage)
            return if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
                true
            } else {
                activity.showNoAppToast()
                false
            }
        }
        // Общий вариант с выбором
        val title = if (titleResId != null && titleResId != 0) {
            titleResId.resolveContextString(null)
        } else {
            titleText.orEmpty()
        }
        // run makes this the chooser intent, and the return inside it leaves concreteExecute with
        // true after starting it or false after the no-app toast.
        Intent.createChooser(intent, title).run {
            return if (resolveActivity(activity.packageManager) != null) {
                activity.startActivity(this)
                true
            } else {
                activity.showNoAppToast()
                false
            }
        }
    }

    companion object {
        private val EXAMPLE = ShareFileNavCmd(
            fileBundle = fakeFileBundle
        )
    }
}
