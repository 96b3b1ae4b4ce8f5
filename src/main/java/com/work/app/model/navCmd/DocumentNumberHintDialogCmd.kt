/*
 * Shows DocumentNumberHintDialog as a dialog command. The activity and Compose entry points each
 * look up a support FragmentManager and share concreteExecute. It returns false without showing
 * anything when no fragment manager is found.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController

import com.work.app.ui.verificationFlow.personaldata.DocumentNumberHintDialog
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.util.getSupportFragmentManagerOrNull

class DocumentNumberHintDialogCmd : AbstractNavCmd() {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.DIALOG
    override val flowLabel = "VERIFICATION"
    override val uniqueLabel = "Dialog. Verification. Document number hint"

    override fun createExample() = this

    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ) = concreteExecute(activity.getSupportFragmentManagerOrNull())

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute((context.findActivity()).getSupportFragmentManagerOrNull())

    /**
     * Returns true only after show is called. The dialog's class name is used as the fragment tag,
     * so that tag identifies it in the FragmentManager.
     */
    private fun concreteExecute(fm: FragmentManager?): Boolean {
        if (fm == null) {
            return false
        }
        DocumentNumberHintDialog().show(fm, DocumentNumberHintDialog::class.java.name)
        return true
    }
}
