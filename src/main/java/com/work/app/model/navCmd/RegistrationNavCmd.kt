/*
 * Starts the sign-up screen of AuthorizationActivity in the not-authenticated zone, from either an
 * Activity or a Compose context. Both entry points end in executeWithActivity. That method may
 * first store the trimmed promo code, then launches the activity with the auth bundle and a start
 * destination in its extras.
 */
package com.work.app.model.navCmd

import android.app.Activity
import com.work.app.uiCoreCompose.extensions.findActivity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import com.work.app.model.AuthBundle
import com.work.app.model.KoinHelper
import com.work.app.model.fakeAuthBundle
import com.work.app.ui.authorization.AuthorizationActivity

data class RegistrationNavCmd(
    val authBundle: AuthBundle,
    val needSavePromoCode: Boolean,
) : AbstractNavCmd() {
    override val zone: NavCmd.Zone
        get() = NavCmd.Zone.NOT_AUTH
    override val showType: NavCmd.ShowType
        get() = NavCmd.ShowType.SCREEN
    override val flowLabel: String
        get() = "Registration group"
    override val uniqueLabel: String
        get() = "Root"

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        // Returns false with no side effects when there is no activity, for instance when
        // findActivity yields null for a Compose context. It returns true once the activity has
        // been started.
        if (activity == null) return false
        // A null or whitespace-only initialPromoCode ends up as an empty string, so the store step
        // below is skipped.
        val promoCode = authBundle.initialPromoCode?.trim().orEmpty()
        // A Boolean under save_promo_code in args overrides needSavePromoCode; a missing key or a
        // value of another type falls back to the field. Example: save_promo_code = false with
        // needSavePromoCode = true stores nothing.
        val saveKey = args["save_promo_code"] as? Boolean ?: this.needSavePromoCode
        if (saveKey && promoCode.isNotBlank()) KoinHelper.commonStorage.setUserCountry(promoCode)
        // The arguments travel as one nested Bundle under arguments_bundle, with start_destination
        // set to SIGN_UP.
        activity.startActivity(
            Intent(activity, AuthorizationActivity::class.java)
                .setData(null)
                .putExtra(
                    "arguments_bundle",
                    bundleOf(
                        "auth_bundle" to authBundle,
                        "start_destination" to "SIGN_UP",
                    ),
                ),
        )
        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any {
        return executeWithActivity(context.findActivity(), args)
    }

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    companion object {
        private val EXAMPLE = RegistrationNavCmd(
            authBundle = fakeAuthBundle,
            needSavePromoCode = false,
        )
    }
}
