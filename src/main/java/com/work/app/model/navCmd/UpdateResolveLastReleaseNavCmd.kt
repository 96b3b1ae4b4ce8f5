/*
 * Chooses an update screen from the update type the update repository holds when the command runs,
 * and opens it using that type's description link. The Compose and activity entry points each wrap
 * their inputs in ExecuteParams and share concreteExecute, which builds a follow-up command and
 * runs it through those params. Latest opens AboutVersionNavCmd with sendUpdateSeen set. Force,
 * Recommended and Silent open UpdateDescriptionNavCmd with their updateBy. A missing type or a
 * missing link returns false without navigating.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.ExecuteParams
import com.work.app.model.KoinHelper
import com.work.app.model.UpdateType

class UpdateResolveLastReleaseNavCmd : AbstractNavCmd() {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType: NavCmd.ShowType = NavCmd.ShowType.OTHER
    override val flowLabel: String = "Update group"
    override val uniqueLabel: String = "Update. Resolve by system data (last release)"
    /**
     * There are no constructor parameters, so the instance serves as its own sample.
     */
    override fun createExample(): NavCmd {
        return this
    }

    private fun concreteExecute(executeParams: ExecuteParams): Any {
        // The type is read on each execution, so the result follows the repository's current
        // state.
        val updateType = KoinHelper.updateRepository.updateType
        val navCmd = when (updateType) {
            is UpdateType.Force -> {
                // For example, a Force type whose descriptionUrl is null makes concreteExecute
                // return false and nothing opens.
                val descriptionUrl = updateType.descriptionUrl ?: return false
                UpdateDescriptionNavCmd(descriptionUrl, updateType.updateBy)
            }

            is UpdateType.Latest -> {
                val descriptionUrl = updateType.descriptionUrl ?: return false
                AboutVersionNavCmd(
                    url = descriptionUrl,
                    sendUpdateSeen = true
                )
            }

            is UpdateType.Recommended -> {
                val descriptionUrl = updateType.descriptionUrl ?: return false
                UpdateDescriptionNavCmd(descriptionUrl, updateType.updateBy)
            }

            is UpdateType.Silent -> {
                val descriptionUrl = updateType.descriptionUrl ?: return false
                UpdateDescriptionNavCmd(descriptionUrl, updateType.updateBy)
            }

            // With no update type in the repository, nothing opens and the result is false.
            null -> return false
        }
        // Whatever the nested command's execution returns becomes this command's result.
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
        // Without an activity no ExecuteParams can be built, so false is returned.
        if (activity == null) {
            return false
        }
        val executeParams = ExecuteParams.ViaActivity(args, activity)
        return concreteExecute(executeParams)
    }
}
