/*
 * Closes the current screen after passing the deep link from its launching intent to the main
 * command pipeline. The analyzer turns the intent's URI into a command, treating it as an internal
 * call. A NOT_AUTH command is always dispatched. An AUTH command is dispatched only when the user
 * is authorized and is otherwise dropped.
 */
package com.work.app.model.navCmd

import com.work.app.uiCoreCompose.extensions.findActivity
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.KoinHelper
import com.work.app.util.getDeepLinkUri

/**
 * Команда, которая передает deepLink из интента в основной пайплайн и закрывает текущий экран
 */
class AuthFinishNavCmd : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SYSTEM_CALL
    override val flowLabel = "Technical group"
    override val uniqueLabel = "Auth. Finish"

    override fun description() = "ATTENTION! This method will close the current screen without the possibility of returning"

    private fun concreteExecute(activity: Activity?) : Boolean {
        activity ?: return false

        // If the analyzer returns null, nothing is dispatched, but the activity is still finished
        // below.
        KoinHelper.deepLinkAnalyzer.analyze(
            activity.intent.getDeepLinkUri(false),
            DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL)
        )?.also { cmd ->
            when(cmd.zone) {
                NavCmd.Zone.AUTH -> {
                    if (userRepository.isAuthorized()) {
                        KoinHelper.mainNavCmdPipeline.dispatch(cmd)
                    }
                }
                NavCmd.Zone.NOT_AUTH -> {
                    KoinHelper.mainNavCmdPipeline.dispatch(cmd)
                }
            }
        }

        // Finishing happens after dispatch and on every path that has an activity, whether or not
        // a command was produced.
        activity.finish()

        return true
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any = concreteExecute(activity)

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any = concreteExecute(context.findActivity())

    override fun createExample(): NavCmd = this
}
