/*
 * Performs a back action. In Compose it pops the NavHostController stack, optionally down to a
 * named route, and finishes the Activity when nothing could be popped. From a plain Activity it
 * pops that Activity's navController, or falls back to the back-press dispatcher.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavHostController
import com.work.app.uiCore.BaseActivity
import com.work.app.uiCoreCompose.extensions.getActivity
import com.work.app.util.hideKeyboard

class PopupNavCmd(
    private val untilRoot: String? = null,
    private val inclusive: Boolean? = null,
): AbstractNavCmd() {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SYSTEM_CALL
    override val flowLabel = "Technical group"
    override val uniqueLabel: String = "Popup (like a system back button click)"
    /**
     * The example is this instance itself, with whatever untilRoot and inclusive it was built
     * with.
     */
    override fun createExample(): NavCmd = this
    override fun description(): String =
        "ATTENTION! This method can close the current screen (as if you clicked on the \"back\" button)"
    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Boolean {
        // With untilRoot set, popBackStack(untilRoot, inclusive) runs with inclusive defaulting to
        // false; for example, untilRoot "home" leaves home on top. If that call throws,
        // runCatching yields null and one plain pop is tried instead. A route that is not on the
        // stack returns false and skips that fallback.
        var success = if (untilRoot != null) {
            kotlin.runCatching { navHostController.popBackStack(untilRoot, inclusive ?: false) }
                .getOrNull() ?: navHostController.popBackStack()
        } else navHostController.popBackStack()

        if (!success) {
            // проверка на Activity (когда в стеке ничего больше не осталось к примеру)
            val activity = context.getActivity()
            // Returns false only when the pop failed and no Activity can be reached from the
            // context.
            if (activity == null) return false
            else activity.finish()
        }
        return true
    }

    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Boolean {
        // untilRoot and inclusive are not used on this path; at most one entry is popped.
        if (activity == null) return false

        val navController = (activity as? BaseActivity)?.navController
        if (navController == null) {
            // An Activity that is neither a BaseActivity with a navController nor an
            // AppCompatActivity gets no action, yet true is still returned.
            if (activity is AppCompatActivity) {
                activity.onBackPressedDispatcher?.onBackPressed()
            }
        } else {
            activity.hideKeyboard()
            if (!navController.popBackStack()) {
                activity.finish()
            }
        }
        return true
    }

}
