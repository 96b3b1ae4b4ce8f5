/*
 * Shows a long Android toast as a popup-message navigation command whose text comes from a
 * TextWrapper, a plain string or a string resource. The Compose and activity entry points both
 * funnel into one private method that unwraps the text and reports whether a toast was shown.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import java.io.Serializable

data class ToastNavCmd(
    private val textWrapper: TextWrapper
) : AbstractNavCmd(), Serializable {
    companion object {
        val DONE = ToastNavCmd(R.string.done)
        val EXAMPLE = ToastNavCmd("Test text")
    }

    override fun createExample(): NavCmd = EXAMPLE

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH

    override val showType: NavCmd.ShowType = NavCmd.ShowType.POPUP_MESSAGE

    override val flowLabel: String = "Other group"
    override val uniqueLabel: String = "Toast message"

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any = concreteExecute(context)

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any = concreteExecute(activity)

    /**
     * Returns false without showing anything when the context is null or the unwrapped text is
     * blank (for example "" or "   "), and returns true only after the toast is shown.
     */
    private fun concreteExecute(context: Context?): Boolean = if (context != null) {
        val message = textWrapper.unwrap()
        val isDone = message.isNotBlank()
        if (isDone) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        isDone
    } else false

    /**
     * Both secondary constructors wrap their input into the single primary property, so data-class
     * equality depends on the wrapper alone.
     */
    constructor(text: String): this(text.toTextWrapper())

    constructor(@StringRes resId: Int): this(resId.toTextWrapper())
}
