/*
 * Opens the dialog for creating or editing a custom link. Both entry points ignore their context
 * and arguments and call concreteExecute. That method hands a LinkEditCDR built from the link
 * model to ComposeDialogRoutingBridge for the last dialog host.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.LinkModel
import com.work.app.ui.linkEditFlow.model.LinkEditCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import java.io.Serializable

/**
 * The link model is the only field that varies between instances.
 */
class LinkEditDialogCmd(private val linkModel: LinkModel) : AbstractNavCmd(), Serializable {

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH
    override val showType: NavCmd.ShowType = NavCmd.ShowType.DIALOG
    override val flowLabel: String = "Technical group"
    override val uniqueLabel: String = "Create/Edit custom link"

    companion object {
        private val EXAMPLE = LinkEditDialogCmd(
            LinkModel(
                id = "test",
                name = "Test",
                link = "https://google.com/",
                createAtMs = 0L
            )
        )
    }

    override fun createExample(): NavCmd = this

    /**
     * Two commands are equal when their link models are equal, and hashCode uses the same model so
     * equal commands hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkEditDialogCmd) return false

        if (linkModel != other.linkModel) return false

        return true
    }

    override fun hashCode(): Int = linkModel.hashCode()

    override fun toString(): String {
        return "LinkEditDialogCmd(linkModel=$linkModel)"
    }

    /**
     * Returns true whatever the bridge does, since nothing from showDialogOnLastHost is checked.
     */
    private fun concreteExecute(): Boolean {
        ComposeDialogRoutingBridge.showDialogOnLastHost(
            route = LinkEditCDR(linkModel = linkModel)
        )
        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute()

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute()
}
