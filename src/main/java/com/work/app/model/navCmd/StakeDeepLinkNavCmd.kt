/*
 * Describes an authorized-zone command that hands a stake deep link to the stake executor instead
 * of navigating. Both the Compose entry point and the Activity entry point call concreteExecute.
 * That method passes stakeId, matchId and the optional deep-link Uri to the executor and then
 * returns true.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.navigation.NavHostController

import com.work.app.model.KoinHelper

class StakeDeepLinkNavCmd(private val stakeId: Long, private val matchId: Long, private val deepLink: Uri?) : AbstractNavCmd() {

    override val showType = ShowType.OTHER
    override val zone = Zone.AUTH
    override val flowLabel = "Betting group"
    override val uniqueLabel = "Stake deep-link"

    /**
     * For stakeId 5 and matchId 9 this gives "stakeId = 5 matchId = 9".
     */
    override fun description() = "stakeId = $stakeId matchId = $matchId"

    override fun createExample(): NavCmd = EXAMPLE

    private fun concreteExecute(): Boolean {
        KoinHelper.stakeExecutor.execute(stakeId = stakeId, matchId = matchId, deepLinkUri = deepLink)
        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any = concreteExecute()


    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any = concreteExecute()

    companion object {
        private val EXAMPLE = StakeDeepLinkNavCmd(stakeId = 0L, matchId = 77599694L, deepLink = null)
    }
}
