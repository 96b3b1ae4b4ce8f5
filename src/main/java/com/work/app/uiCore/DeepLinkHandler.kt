/*
 * Turns a deep link URI into a navigation command through the injected analyzer and dispatches it.
 * The method returns true when the analyzer yields a command and false when it yields null.
 * Auth-zone commands are swapped for a login command carrying the URI while the user is not
 * authorized, and silence commands skip that check. The two main activities dispatch through the
 * main pipeline, and any other activity runs the command on itself directly.
 */
package com.work.app.uiCore

import android.net.Uri
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.SilenceNavCmd
import com.work.app.other.MainNavCmdPipeline
import com.work.app.repository.UserRepository
import com.work.app.ui.mainFlow.MainModuleActivity
import org.koin.androidx.scope.RetainedScopeActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeepLinkHandler(private val activity: RetainedScopeActivity) : KoinComponent {

    private val userRepository: UserRepository  by inject()
    val deepLinkAnalyzer : DeepLinkAnalyzer by inject()
    private val navCmdPipeline: MainNavCmdPipeline by inject()

    fun handleDeepLink(args:  Map<String, Any?>, uri: Uri?,callFrom: DeepLinkAnalyzer.CallFrom): Boolean {
        return deepLinkAnalyzer.analyze(uri,callFrom)
            ?.let {deepLinkNavCmd->
                when {
                    deepLinkNavCmd is SilenceNavCmd -> {
                        dispatchCmd(deepLinkNavCmd, args)
                        return true
                    }
                    // This check comes after the silence case, so a silence command in the auth
                    // zone is still dispatched when the user is not authorized.
                    deepLinkNavCmd.zone == NavCmd.Zone.AUTH && !userRepository.isAuthorized() -> {
                        dispatchCmd(LoginNavCmd(uri), args)
                        return true
                    }
                    else -> {
                        dispatchCmd(deepLinkNavCmd, args)
                        return true
                    }
                }
            }
                ?: return false
    }

    private fun dispatchCmd(cmd: NavCmd, args:  Map<String, Any?>?) {
        when (activity) {
            is MainComposeActivity,is MainModuleActivity -> {
                navCmdPipeline.dispatch(cmd, args ?: emptyMap())
            }
            else -> cmd.execute(activity, args ?: emptyMap())
        }
    }

}
