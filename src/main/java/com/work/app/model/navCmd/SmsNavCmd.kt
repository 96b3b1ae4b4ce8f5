/*
 * Carries a text but performs nothing: both execute entry points return false without reading the
 * text, the context or the args.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController

/**
 * text is a public property, unlike the private constructor values of the other commands here, so
 * it can be read from the command object without executing it.
 */
class SmsNavCmd(
    val text: String
) : AbstractNavCmd(), SilenceNavCmd {
    override val zone = Zone.NOT_AUTH
    override val showType = ShowType.OTHER
    override val uniqueLabel = "[Do nothing] SmsNavCmd"
    override val flowLabel = "Technical group"

    override fun createExample(): NavCmd = EXAMPLE

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = false

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>) =
        false

    override fun description() = "Used to receive push-code"

    companion object {
        private val EXAMPLE = SmsNavCmd(
            text = "Test"
        )
    }
}
