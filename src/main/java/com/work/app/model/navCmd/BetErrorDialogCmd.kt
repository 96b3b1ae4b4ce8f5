/*
 * Shows a bet error dialog for a given ErrorMessage on the most recent dialog host. Both entry
 * points ignore their Activity, Context and args and always return true. Equality, hashing and
 * toString depend only on the error message.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.ErrorMessage
import com.work.app.ui.betFlow.error.model.BetErrorCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge

/**
 * Команда для отображения диалога с ошибкой ставки
 */
class BetErrorDialogCmd(
    private val errorMessage: ErrorMessage
) : AbstractNavCmd() {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.DIALOG
    override val flowLabel = "Betting group"
    override val uniqueLabel = "Failed bet (error)"

    private fun concreteExecute() : Boolean {
        ComposeDialogRoutingBridge.showDialogOnLastHost(BetErrorCDR(errorMessage))
        return true
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>) = concreteExecute()

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any = concreteExecute()

    /**
     * Two commands count as equal when their error messages are equal, whatever the instance,
     * matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BetErrorDialogCmd) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int = errorMessage.hashCode()

    override fun toString(): String = "BetErrorDialogCmd(errorMessage=$errorMessage)"

    companion object {
        private val EXAMPLE = BetErrorDialogCmd(ErrorMessage("123"))
    }

    override fun createExample(): NavCmd = EXAMPLE
}
