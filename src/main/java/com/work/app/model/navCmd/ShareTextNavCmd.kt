/*
 * Opens the system share chooser for a plain-text message. The title wrapper is unwrapped once and
 * used as the chooser title and, when not blank, also as EXTRA_TITLE. A null activity yields
 * false; otherwise the command either starts the chooser or shows the no-app toast.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.util.showNoAppToast

class ShareTextNavCmd(
    private val text: String,
    private val titleTW: TextWrapper
) : AbstractNavCmd() {
    override val zone = Zone.NOT_AUTH
    override val showType = ShowType.SYSTEM_CALL
    override val uniqueLabel = "Share text"
    override val flowLabel = "Other group"

    override fun createExample(): NavCmd = EXAMPLE

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute(
        activity = context.findActivity()
    )

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute(activity)

    /**
     * The text is quoted, for example: With text = "Test text".
     */
    override fun description() = "With text = \"" + text + "\""

    private fun concreteExecute(activity: Activity?): Boolean {
        if (activity == null) return false
        // A blank title is still passed to createChooser below but is kept out of the intent's
        // extras.
        val title = titleTW.unwrap()
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            if (title.isNotBlank()) {
                putExtra(Intent.EXTRA_TITLE, title)
            }
            type = "text/plain"
        }
        Intent.createChooser(intent, title).apply {
            // Checking resolveActivity before startActivity means a device with no matching
            // handler shows a toast instead of starting an intent nothing can receive.
            if (resolveActivity(activity.packageManager) != null) {
                activity.startActivity(this)
            } else {
                activity.showNoAppToast()
            }
        }
        return true
    }

    companion object {
        private val EXAMPLE = ShareTextNavCmd(
            text = "Test text",
            titleTW = R.string.app_name.toTextWrapper()
        )
    }
}
