/*
 * Passes an AuthBundle and a QuickLoginBundle to the quick-login fragment of the mono-colored
 * flow. executeWithMonoColoredActivity navigates with the global action built from both bundles.
 * generateBundle yields the same arguments as a Bundle. generateDeepLink hands back the optional
 * Uri given at construction. Being a data class, two commands with equal fields compare equal.
 */
package com.work.app.model.navCmd

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.MonoColoredNavigationDirections
import com.work.app.model.AuthBundle
import com.work.app.model.QuickLogin
import com.work.app.model.QuickLoginBundle
import com.work.app.model.fakeAuthBundle
import com.work.app.model.fakeDeviceToken
import com.work.app.ui.monoColoredFlow.MonoColoredActivity
import com.work.app.ui.qlFlow.quickLogin.QuickLoginFragmentArgs

data class QLQuickLoginNavCmd(
    private val deepLink: Uri?,
    private val authBundle: AuthBundle,
    private val quickLoginBundle: QuickLoginBundle,
    override val fromBackStack: Boolean = false,
) : MonoColoredNavCmd() {
    override val zone: NavCmd.Zone
        get() = NavCmd.Zone.NOT_AUTH
    override val flowLabel: String
        get() = "Login group"
    override val uniqueLabel: String
        get() = "Login via PIN-code/Biometric"
    override val fragmentId: Int
        get() = R.id.qlQuickLoginFragment
    /**
     * The returned text is built only from quickLoginBundle.quickLogin: its login, name and
     * pinCode.
     */
    override fun description(): String {
        super.description()
        return "login = ${quickLoginBundle.quickLogin.login}, name = ${quickLoginBundle.quickLogin.name}, pin-code = ${quickLoginBundle.quickLogin.pinCode}"
    }

    override fun executeWithMonoColoredActivity(
        navController: NavController,
        activity: MonoColoredActivity,
        args: Map<String, Any?>,
    ) {
        // The argument order here must match generateBundle, which builds the same action, so both
        // paths hand the fragment identical arguments.
        navController.navigate(
            MonoColoredNavigationDirections.actionGlobalQlQuickLoginFragment(
                authBundle,
                quickLoginBundle,
            ),
        )
    }

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    /**
     * Builds the same fragment arguments as the navigation action, from the action itself
     * in the same order: authBundle, then quickLoginBundle.
     */
    override fun generateBundle(): Bundle = MonoColoredNavigationDirections.actionGlobalQlQuickLoginFragment(
        authBundle,
        quickLoginBundle,
    ).arguments

    /**
     * Returns the Uri passed to the constructor unchanged, which may be null.
     */
    override fun generateDeepLink(): Uri? {
        return deepLink
    }

    companion object {
        /**
         * Fixed sample built from fakeAuthBundle and fakeDeviceToken with no deep link.
         * createExample returns this shared instance, not the command it is called on.
         */
        private val EXAMPLE = QLQuickLoginNavCmd(
            deepLink = null,
            authBundle = fakeAuthBundle,
            quickLoginBundle = QuickLoginBundle(
                QuickLogin(
                    "123456",
                    "123456",
                    "123456",
                    true,
                ),
                fakeDeviceToken,
            ),
            fromBackStack = false,
        )
    }
}
