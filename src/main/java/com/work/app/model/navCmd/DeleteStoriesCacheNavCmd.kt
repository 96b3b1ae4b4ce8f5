/*
 * Clears the stories cache and the stories statistics storage, then confirms with a "Done" toast.
 * Both entry points resolve an Activity and share one body, which skips everything when none is
 * found.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.KoinHelper
import com.work.app.uiCoreCompose.extensions.getActivity
import java.io.Serializable

class DeleteStoriesCacheNavCmd: AbstractNavCmd(), Serializable {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.OTHER
    override val uniqueLabel = "Delete stories cache"
    override val flowLabel = "Technical group"

    /**
     * Without an Activity it returns false and leaves both stores untouched. Otherwise it returns
     * what the toast command returns.
     */
    private fun concreteExecute(args: Map<String, Any?>, activity: Activity?): Any =
        if (activity == null) false
        else {
            KoinHelper.apply {
                storiesCache.clearCaches()
                storiesStatisticsStorage.clear()
            }
            // Nothing returned by the two clears is checked before the "Done" toast.
            ToastNavCmd("Done").executeWithActivity(activity, args)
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
