/*
 * Shows a bottom hint dialog with a title and a message. Both execute paths ignore their inputs
 * and call concreteExecute. It builds the dialog UI state, wraps it in a HintBottomCDR, passes it
 * to the dialog bridge for the last host and returns true. Equality and hashing cover both texts.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomCDR
import com.work.app.uiCoreCompose.components.hintBottomDialog.util.HintBottomDialogUiStateBuilder
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge

class HintBottomDialogCmd(
    private val title: TextWrapper,
    private val message: TextWrapper,
) : AbstractNavCmd() {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.DIALOG
    override val flowLabel = "Other group"
    override val uniqueLabel = "Text info"

    override fun createExample(): NavCmd = EXAMPLE

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        return concreteExecute()
    }

    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Any {
        return concreteExecute()
    }

    private fun concreteExecute(): Boolean {
        // The message is set as the builder's subtitle; no other builder fields are set here.
        val bottomDialog = HintBottomDialogUiStateBuilder().apply {
            // The qualified this is needed because inside apply a bare title refers to the
            // builder's own property.
            this.title = this@HintBottomDialogCmd.title
            this.subtitle = message
        }.build()
        ComposeDialogRoutingBridge.showDialogOnLastHost(HintBottomCDR(bottomDialog))
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HintBottomDialogCmd) return false
        if (title != other.title) return false
        return message == other.message
    }

    /**
     * Computed as title hash times 31 plus message hash, from the same two fields that equals
     * compares.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + message.hashCode()

    override fun toString(): String = "HintBottomDialogCmd(title=$title, message=$message)"

    companion object {
        /**
         * Sample returned by createExample, with a long message text.
         */
        private val EXAMPLE = HintBottomDialogCmd(
            title = "Test title".toTextWrapper(),
            message = "A common form of Lorem ipsum reads: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.".toTextWrapper()
        )
    }
}
