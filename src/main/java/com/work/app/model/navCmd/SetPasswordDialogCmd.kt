/*
 * Shows the set-password dialog through ComposeDialogRoutingBridge by wrapping authBundle and
 * setPasswordDialogBundle in a SetPasswordDialogCDR. Both entry points ignore their context, args
 * and activity and call the same concreteExecute. That call always reports true.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.AuthBundle
import com.work.app.model.LoginBy
import com.work.app.model.fakeAuthBundle
import com.work.app.ui.changePasswordFlow.model.ChangePasswordConstants
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogBundle
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.model.ShowStrategy

/**
 * As a data class, two commands are equal when both bundles are equal.
 */
data class SetPasswordDialogCmd(
    private val authBundle: AuthBundle,
    private val setPasswordDialogBundle: SetPasswordDialogBundle
) : AbstractNavCmd() {
    override val uniqueLabel: String = "Set password"
    override val flowLabel: String = "Profile group"
    override val zone: Zone = Zone.AUTH
    override val showType: ShowType = ShowType.DIALOG


    private fun concreteExecute(): Boolean {
        val cdr = SetPasswordDialogCDR(
            authBundle = authBundle,
            setPasswordDialogBundle = setPasswordDialogBundle,
        )
        val showStrategy = ShowStrategy.ById()
        ComposeDialogRoutingBridge.showDialog(cdr, showStrategy)


        // True is returned without checking whether the bridge actually displayed the dialog.
        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute()

    /**
     * The activity may be null here, because showing the dialog goes only through the bridge.
     */
    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute()

    companion object {
        // This example pairs fakeAuthBundle with a fixed code and an empty source screen, and
        // createExample returns it.
        private val EXAMPLE = SetPasswordDialogCmd(
            authBundle = fakeAuthBundle,
            setPasswordDialogBundle = SetPasswordDialogBundle(
                from = "",
                code = "123456",
                login = LoginBy.LOGIN_AND_PASSWORD.analyticsValue,
                sendCodeResponse = ChangePasswordConstants.sendCodeResponse
            )
        )
    }

    override fun createExample(): NavCmd = EXAMPLE


}
