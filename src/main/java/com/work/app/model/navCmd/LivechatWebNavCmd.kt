/*
 * Opens the LiveChatActivity of the web live chat SDK, from either Compose or a plain activity,
 * after checking that the remote settings contain a livechat license id. Both entry points hand a
 * nullable Activity to concreteExecute. Its Boolean result tells whether the chat screen was
 * started.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.navigation.NavHostController
import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.presentation.LiveChatActivity
import com.olimp.app.R
import com.work.app.uiCoreCompose.extensions.findActivity

data class LivechatWebNavCmd(
    private val field: Int = 0,
) : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH

    override val showType = NavCmd.ShowType.SCREEN

    override val flowLabel = "Support group"

    override val uniqueLabel = "Livechat Web"

    override fun createExample(): NavCmd {
        return this
    }

    private fun concreteExecute(activity: Activity?): Boolean {
        if (activity == null) return false

        // The license id is read from the current value of the remote settings state. If it is
        // empty, the user gets a long toast, no activity is started and false is returned.
        if (remoteSettingsGetter.infoSettingsState.value.livechatSettings.licenseId.isEmpty()) {
            Toast.makeText(
                activity, R.string.err_live_chat_license_empty, Toast.LENGTH_LONG
            ).show()
            return false
        }

        LiveChat.instance

        val intent = Intent(activity, LiveChatActivity::class.java)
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

}
