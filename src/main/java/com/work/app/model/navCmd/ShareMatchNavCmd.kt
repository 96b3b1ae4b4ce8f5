/*
 * Shares a link to one match. It builds an invite link that carries the match id and a deep-link
 * value from KoinHelper.deepLinkAnalyzer. When link generation calls back, it hands the link to
 * ShareTextNavCmd, which opens the share sheet. Both entry points reach concreteExecute with only
 * an Activity, and args are ignored.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.work.app.model.KoinHelper
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.uiCoreCompose.extensions.findActivity

class ShareMatchNavCmd(
    private val matchId: Long
) : AbstractNavCmd() {
    override val zone = Zone.NOT_AUTH
    override val uniqueLabel = "Share match"
    override val flowLabel = "Matches group"
    override val showType = ShowType.SYSTEM_CALL

    override fun createExample(): NavCmd = EXAMPLE

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute(
        activity = context.findActivity()
    )

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute(activity)

    override fun description() = "With id = " + matchId

    /**
     * Returns true as soon as the link request starts, before any link exists; the share sheet
     * opens later from onResponse, and a null link is shared as empty text.
     */
    private fun concreteExecute(activity: Activity?): Boolean {
        if (activity == null) return false
        ShareInviteHelper.generateInviteUrl(activity).apply {
            addParameter("match_id", matchId.toString())
            addParameter("deep_link_value", KoinHelper.deepLinkAnalyzer.wrapMatchLink(matchId))
            // For matchId 77599694 the path becomes "match?id=77599694".
            setDeeplinkPath("match?id=$matchId")
            generateLink(activity, object : LinkGenerator.ResponseListener {
                override fun onResponse(link: String?) {
                    ShareTextNavCmd(
                        text = link.orEmpty(),
                        titleTW = EmptyTextWrapper
                    ).execute(activity)
                }

                override fun onResponseError(s: String?) {}
            })
        }
        return true
    }

    companion object {
        private val EXAMPLE = ShareMatchNavCmd(
            matchId = 77599694
        )
    }
}
