/*
 * Copies a text to the system clipboard and shows a short toast saying whether it worked. Both
 * execute overloads forward their context to concreteExecute. The label and success message
 * default to string resources.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.navigation.NavHostController

import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.resolveContextString
import com.work.app.util.copyToClipboard

import java.io.Serializable

data class CopyToClipboardNavCmd(
   private val text: TextWrapper,
   private val labelMessage: TextWrapper = R.string.information.toTextWrapper(),
   private val successMessage: TextWrapper = R.string.copied.toTextWrapper(),
) : NavCmd, Serializable {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SYSTEM_CALL

    override val flowLabel = "Technical group"
    override val uniqueLabel = "Copy text to clipboard"

    override fun createExample(): NavCmd = EXAMPLE
    private fun concreteExecute(context: Context?): Boolean {
        // With no context or blank text, the method returns false and shows no toast. Past these
        // checks it returns true, even when copying failed.
        if (context == null) return false
        if (text.isBlank()) return false
        // copyOk is true only when unwrap yields a non-blank string and copyToClipboard returns
        // true. A null unwrap gives false.
        val copyOk = text.unwrap()?.takeIf { it.isNotBlank() }
            ?.let { context.copyToClipboard(it, labelMessage.unwrap()) } == true
        val message = when {
            // On failure the text comes from err_clipboard_not_allowed, resolved with a null
            // context.
            copyOk -> successMessage.unwrap()
            else -> R.string.err_clipboard_not_allowed.resolveContextString(null)
        }
        // A blank message, such as an empty successMessage, shows no toast.
        if (message.isNotBlank()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        return true
    }

    override fun execute(activity: Activity?, args: Map<String, Any?>): Any = concreteExecute(activity)
    override fun execute(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any = concreteExecute(context)

    companion object {
        private val EXAMPLE = CopyToClipboardNavCmd(
            text = "Test text".toTextWrapper(),
            labelMessage = "Test label".toTextWrapper(),
            successMessage = R.string.error_code_copied.toTextWrapper()
        )
    }
}
