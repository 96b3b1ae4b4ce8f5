/*
 * Clears the stored splash screen shown-counts and reports the outcome with a toast. Both entry
 * points resolve an Activity and pass it, with the args, to one shared body, which does nothing
 * when no Activity is found.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.KoinHelper
import com.work.app.uiCoreCompose.extensions.getActivity
import java.io.Serializable

class DeleteSplashScreenShownCountsNavCmd: AbstractNavCmd(), Serializable {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.OTHER
    override val uniqueLabel = "Drop splash screen shown-counts data"
    override val flowLabel = "Technical group"

    /**
     * Returns false before touching storage when the Activity is null. Otherwise it returns
     * whatever the toast command's executeWithActivity returns.
     */
    private fun concreteExecute(args: Map<String, Any?>, activity: Activity?): Any =
        if (activity == null) false
        else {
            // A true result selects the "Done" toast, and false selects "Already empty".
            val isNotAlreadyEmpty = KoinHelper.splashScreensStorage.clearShownCounts()
            val toast =
                if (isNotAlreadyEmpty) ToastNavCmd("Done")
                else ToastNavCmd("Already empty")
            toast.executeWithActivity(activity, args)
        }

    override fun createExample() = this

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>) =
        concreteExecute(args, activity)

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ) = concreteExecute(args, context.getActivity())
}
