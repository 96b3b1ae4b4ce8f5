/*
 * Picks an update screen from the update type held by the update repository and opens that type's
 * home link rather than its description link. Both entry points put their inputs into
 * ExecuteParams and pass them to concreteExecute, which maps the type to a MainNavCmd and executes
 * it through those params. A Latest type leads to AboutVersionNavCmd with sendUpdateSeen enabled.
 * Each of the other three types leads to UpdateDescriptionNavCmd with its updateBy. A null type or
 * a null homeUrl ends the call with false.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.ExecuteParams
import com.work.app.model.KoinHelper
import com.work.app.model.UpdateType

class UpdateResolveReleasesNavCmd : AbstractNavCmd() {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType: NavCmd.ShowType = NavCmd.ShowType.OTHER
    override val flowLabel: String = "Update group"
    override val uniqueLabel: String = "Update. Resolve by system data (all releases)"
    override fun createExample(): NavCmd {
        return this
    }

    private fun concreteExecute(executeParams: ExecuteParams): Any {
        // The repository is queried at execution time, not when the command is created.
        val updateType = KoinHelper.updateRepository.updateType
        // The declared MainNavCmd type requires every branch to produce a MainNavCmd for
        // executeParams.execute.
        val navCmd: MainNavCmd = when (updateType) {
            is UpdateType.Force -> {
                // A Force type without homeUrl returns false straight from concreteExecute instead
                // of opening a screen.
                val homeUrl = updateType.homeUrl ?: return false
                UpdateDescriptionNavCmd(homeUrl, updateType.updateBy)
            }

            is UpdateType.Latest -> {
                val homeUrl = updateType.homeUrl ?: return false
                AboutVersionNavCmd(
                    url = homeUrl,
                    sendUpdateSeen = true
                )
            }

            is UpdateType.Recommended -> {
                val homeUrl = updateType.homeUrl ?: return false
                UpdateDescriptionNavCmd(homeUrl, updateType.updateBy)
            }

            is UpdateType.Silent -> {
                val homeUrl = updateType.homeUrl ?: return false
                UpdateDescriptionNavCmd(homeUrl, updateType.updateBy)
            }

            // An absent update type returns false and skips navigation.
            null -> return false
        }
        // The nested command's result is passed back unchanged.
        return executeParams.execute(navCmd)
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        val executeParams = ExecuteParams.ViaCompose(args, context, navHostController)
        return concreteExecute(executeParams)
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        // A null activity returns false before any ExecuteParams are built.
        if (activity == null) {
            return false
        }
        val executeParams = ExecuteParams.ViaActivity(args, activity)
        return concreteExecute(executeParams)
    }
}
