/*
 * Serves as a two-argument story callback whose three constructor slots change type with
 * caseIndex, while p1 is always a String id. Case 0 reports a story close with the time elapsed
 * since a stored timestamp, then runs the payload lambda. Cases 1 and 3 pass deposit or withdrawal
 * execution, with an Activity, to a function called on DepositWebNavCmd or WithdrawalWebNavCmd.
 * Case 2 and the else branch navigate a NavHostController to the command's route.
 */
package app.stories

import android.app.Activity
import androidx.compose.runtime.MutableLongState
import androidx.navigation.NavHostController
import com.work.app.model.ExecuteParams
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.navCmd.DepositWebNavCmd
import com.work.app.model.navCmd.WithdrawalWebNavCmd
import com.work.app.report.event.stories.CloseStoryEvent
import com.work.app.ui.storiesFlow.StoriesViewModelCompose
import com.work.app.ui.storiesFlow.storiesTimerContext
import com.work.app.util.passwordRegex

class StoriesNavigationHandler(
    private val receiver: Any?,
    private val payload: Any?,
    private val context: Any?,
    private val caseIndex: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The cast runs before dispatch, so a non-String p1 fails in every case.
        val id = p1 as String
        return when (caseIndex) {
            0 -> {
                val type = p2 as CloseStoryEvent.Type
                val fieldName = passwordRegex
                val endTime = System.currentTimeMillis()
                val targetName = storiesTimerContext
                val startTime = (context as MutableLongState).longValue
                // Elapsed milliseconds: a stored start of 10000 and a current time of 13500 report
                // a duration of 3500.
                val duration = endTime - startTime
                // Direction is fixed to OTHER for every close reported here.
                val direction = CloseStoryEvent.Direction.OTHER
                val durationTime: Long = duration
                (receiver as StoriesViewModelCompose).reportCloseStory(durationTime, id, type, direction)
                (payload as () -> Unit).invoke()
            }
            1 -> {
                val executeParams = p2 as ExecuteParams
                val navBundle = payload as MainNavCmdBundle
                val activity = context as Activity
                DepositWebNavCmd.executeBaseWithOtherActivity(receiver as DepositWebNavCmd, navBundle, activity, id, executeParams)
            }
            2 -> {
                val executeParams = p2 as ExecuteParams
                val command = payload as DepositWebNavCmd
                // Here payload holds the command and context holds the bundle, the reverse of
                // cases 1 and 3, where payload is the bundle and context the Activity.
                val navBundle = context as MainNavCmdBundle
                (receiver as NavHostController).navigate(command.createRoute(navBundle), command.navOptions)
            }
            3 -> {
                val executeParams = p2 as ExecuteParams
                val navBundle = payload as MainNavCmdBundle
                val activity = context as Activity
                WithdrawalWebNavCmd.runSuperExecuteWithOtherActivity(receiver as WithdrawalWebNavCmd, navBundle, activity, id, executeParams)
            }
            else -> {
                val executeParams = p2 as ExecuteParams
                val command = payload as WithdrawalWebNavCmd
                val navBundle = context as MainNavCmdBundle
                (receiver as NavHostController).navigate(command.createRoute(navBundle), command.navOptions)
            }
        }
    }
}
