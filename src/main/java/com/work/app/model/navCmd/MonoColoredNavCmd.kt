/*
 * Opens a screen inside MonoColoredActivity, either by navigating within the current one or by
 * launching a new one. The Activity path, executeWithActivity, first tries to return to fragmentId
 * on the existing back stack when fromBackStack is set. If that does not settle it, it hands off
 * to the subclass's executeWithMonoColoredActivity when already inside MonoColoredActivity, and
 * otherwise to executeWithOtherActivity. The Compose path always uses executeWithOtherActivity.
 * Subclasses shape the launched Intent by overriding generateBundle, generateDeepLink and
 * generateRequestCode, each of which adds nothing while it returns null.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.work.app.model.logger
import com.work.app.ui.monoColoredFlow.MonoColoredActivity
import com.work.app.uiCore.BaseActivity
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.util.hideKeyboard

/** when we want to enter into this screen, app will always use MonoColoredActivity instead of current Activity if required.
 * For this purpose use ${fun generateBundle()} */
abstract class MonoColoredNavCmd: AbstractNavCmd() {
    abstract val fragmentId: Int
    abstract val fromBackStack: Boolean

    /**
     * With fromBackStack true and zone AUTH this yields the popBackStack note followed by
     * "Parameters: zone = AUTH"; with fromBackStack false it yields only the parameters part.
     */
    override fun description() = if (fromBackStack) {
        "This command will be executed via popBackStack() call. " + "Parameters: " + "zone = ${this.zone}"
    } else {
        "Parameters: " + "zone = ${this.zone}"
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ):Any {
        logger.log("call, ${javaClass.simpleName}, compose", "ABC")
        // Returns false, without hiding the keyboard or starting anything, when the context wraps
        // no Activity; the back-stack logic of executeWithActivity is never tried on this path.
        val activity = context.findActivity() ?: return false
        activity.hideKeyboard()
        executeWithOtherActivity(activity)
        return true
    }

    open fun executeWithOtherActivity(activity: Activity) {
        logger.log("call, ${javaClass.simpleName}, ${activity.javaClass.simpleName}", "ABC")

        val bundle = generateBundle()
        val deepLink = generateDeepLink()
        val requestCode = generateRequestCode()
        val intent = Intent(activity, MonoColoredActivity::class.java)
        // The bundle extras are added after this, so a bundle key named "START_DESTINATION_ID_KEY" would
        // replace fragmentId.
        intent.putExtra("START_DESTINATION_ID_KEY", fragmentId)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        if (deepLink != null) {
            intent.data = deepLink
        }
        // A non-null code, for example 5, starts the activity for a result, so the finished
        // screen's result comes back to this activity tagged with request code 5.
        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    open fun generateRequestCode(): Int? = null

    open fun generateDeepLink(): Uri? = null

    open fun generateBundle(): Bundle? = null

    final override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Boolean {
        if (activity == null) {
            return false
        }
        val navController = (activity as? BaseActivity)?.navController

        activity.hideKeyboard()

        // A fragmentId of 0 turns the back-stack attempt off. popBackStack with inclusive false
        // pops the entries above fragmentId and leaves it on top; a false result means it was not
        // on the stack, so execution falls through to a normal open.
        if (navController != null && fromBackStack && fragmentId != 0) {
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == fragmentId) {
                logger.log("current destination == fragmentId")
                return true
            }
            val popBackStackResult = navController.popBackStack(fragmentId, false)
            if (popBackStackResult) {
                logger.log("popBackStackResult = true")
                return true
            }
            logger.log("popBackStackResult = false, continue")
        }

        // navController is non-null only when the activity is a BaseActivity; together the two
        // checks let activity be passed as MonoColoredActivity and navController as non-null
        // below.
        val currentActivityIsRequiredForExecute = activity is MonoColoredActivity && navController != null

        if (currentActivityIsRequiredForExecute) {
            logger.log("call, ${javaClass.simpleName}, ${activity.javaClass.simpleName}", "ABC")
            executeWithMonoColoredActivity(navController, activity, args)
        } else {
            executeWithOtherActivity(activity)
        }
        return true
    }

    final override val showType = ShowType.SCREEN

    /** we can use ${fun generateBundle()} in this implementation */
    abstract fun executeWithMonoColoredActivity(
        navController: NavController,
        activity: MonoColoredActivity,
        args: Map<String, Any?>
    )
}
