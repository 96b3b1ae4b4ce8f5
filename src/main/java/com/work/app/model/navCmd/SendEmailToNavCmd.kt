/*
 * Opens a system app chooser to write an email to the address held in a mailto Uri. Both entry
 * points reduce to concreteExecute with an Activity; in Compose, the Activity is found from the
 * Context. It returns false only when there is no Activity. It returns true otherwise, including
 * when no app can handle the intent and a toast is shown instead.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.uiCoreCompose.extensions.getActivity
import com.work.app.util.showNoAppToast

data class SendEmailToNavCmd(
    private val value: Uri,
) : AbstractNavCmd() {

    constructor(email: String) : this(
        Uri.parse("mailto:${email}")
    )

    /**
     * The label includes the Uri, so each address gives a different label.
     */
    override val uniqueLabel: String = "Email to $value"
    override val flowLabel: String = "Support group"
    override val zone: Zone = Zone.NOT_AUTH
    override val showType: ShowType = ShowType.SYSTEM_CALL



    private fun concreteExecute(activity: Activity?): Boolean {
        if(activity == null) return false
        val emailIntent = Intent(Intent.ACTION_SENDTO)

        emailIntent.data = value;

        // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs such as one
        // parsed from "mailto:...". The catch turns that into null, and the subject falls back to
        // R.string.send_email, just as it does for a blank subject.
        val subject = try {
            value.getQueryParameter("subject")?.takeIf(String::isNotBlank)
        } catch (_: Throwable) {
            null
        } ?: activity.getString(R.string.send_email)

        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            subject,
        )
        val mailer = Intent.createChooser(emailIntent, activity.getString(R.string.choose_app))

        // The check uses the bare intent, not the chooser, because a chooser intent resolves even
        // when no email app is installed.
        if (emailIntent.resolveActivity(activity.packageManager) != null)
            activity.startActivity(mailer);
        else {
            activity.showNoAppToast()
        }

        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute(context.getActivity())

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute(activity)

    override fun createExample(): NavCmd = EXAMPLE

    companion object {
        private val EXAMPLE = SendEmailToNavCmd("info@google.com")
    }
}
