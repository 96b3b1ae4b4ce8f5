/*
 * Decides at execution time which verification screen to open, based on the signed-in user's
 * verification status. Both the Compose path and the Activity path hand off to the command it
 * picks, and it falls back to login when there is no user.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.api.model.Verification

/**
 * Navigates to the verification step the current user still needs, or to login when no user is signed in
 */
class VerificationNavCmd : AbstractNavCmd() {

    override val zone: Zone = Zone.AUTH

    override val uniqueLabel: String = "Verification. Auto-choose"

    override val flowLabel: String = "VERIFICATION"

    override val emergencyKey: String get() = "verification"

    override val showType: ShowType = ShowType.OTHER

    private fun createNavCmd(): NavCmd {

        // The user is read again on every execution, so the target follows the current status. A
        // null user returns the login command at once.
        val currentUser = userRepository.getUser() ?: return LoginNavCmd()

        // The when is used as an expression, so it must cover every Verification value, and a new
        // status without a branch will not compile. For example, NEED_VERIFY_EMAIL_PD opens the
        // email step.
        val navCmd = when (currentUser.info.verification) {
            Verification.NEED_VERIFY_PHONE_EMAIL_PD -> VerificationPhoneNavCmd()

            Verification.NEED_VERIFY_EMAIL_PD -> VerificationEmailNavCmd()

            Verification.NEED_VERIFY_PD -> VerificationPersonalDataNavCmd()

            Verification.EVERYTHING_VERIFIED -> VerificationSuccessNavCmd()
        }

        return navCmd
    }

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any {
        return createNavCmd().execute(context, args, navHostController)
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return createNavCmd().execute(activity, args)
    }

    override fun createExample(): NavCmd = this

}
