/*
 * Starts AuthorizationActivity at its sign-in step, carrying an optional deep link and the login
 * options held by this command. concreteExecute packs the options into one Bundle stored under the
 * "arguments_bundle" extra and sets the deep link as the intent data. Both entry points only
 * resolve an Activity and delegate to it. The Boolean result is false only when no activity is
 * available.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import com.work.app.model.AuthBundle
import com.work.app.model.fakeAuthBundle
import com.work.app.ui.authorization.AuthorizationActivity
import com.work.app.uiCoreCompose.extensions.findActivity

data class LoginNavCmd(
    private val deepLink: Uri? = null,
    private val initPhone: String? = null,
    private val authBundle: AuthBundle = AuthBundle(),
    private val trySendSmsAtStart: Boolean = false,
    private val openedAtLaunch: Boolean = false,
    private val loginRequired: Boolean = false,
) : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH

    override val showType = NavCmd.ShowType.SCREEN

    override val flowLabel = "Login group"

    override val uniqueLabel = "Login (system decides)"

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    private fun concreteExecute(activity: Activity?): Boolean {
        if (activity == null) return false

        // Keys here are plain strings. start_destination is always "SIGN_IN" for this command,
        // while a null initPhone is stored as a null entry.
        val arguments = bundleOf(
            "auth_bundle" to authBundle,
            "start_destination" to "SIGN_IN",
            "init_phone" to initPhone,
            "try_send_sms_at_start" to trySendSmsAtStart,
            "opened_at_launch" to openedAtLaunch,
            "login_required" to loginRequired
        )
        val intent = Intent(activity, AuthorizationActivity::class.java)
        // A null deepLink leaves the intent without data.
        intent.data = deepLink
        intent.putExtra("arguments_bundle", arguments)
        activity.startActivity(intent)
        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any {
        return concreteExecute(context.findActivity())
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute(activity)
    }

    companion object {
        /**
         * This is the sample instance returned by createExample, with a phone number,
         * fakeAuthBundle and the SMS-at-start flag set.
         */
        private val EXAMPLE = LoginNavCmd(
            initPhone = "78005553535",
            authBundle = fakeAuthBundle,
            trySendSmsAtStart = true,
        )
    }
}
