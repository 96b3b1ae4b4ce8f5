/*
 * Opens the eSports screen by delegating to OddinNavCmd. Each execution builds a fresh OddinNavCmd
 * from the same game, sport and tournament ids, title and flags. The Compose path runs that
 * command through execute, and the activity path through executeWithActivity. The title defaults
 * to the e_sports string resource.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context

import androidx.navigation.NavHostController

import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

import java.io.Serializable

class ESportsNavCmd(
    private val gameId: String?,
    private val sportId: Int?,
    private val tournamentId: Int?,
    private val titleTW: TextWrapper = R.string.e_sports.toTextWrapper(),
    private val forceOther: Boolean = false,
    private val fromBackStack: Boolean = false,
) : AbstractNavCmd(), Serializable {
    override val flowLabel = "Web games group"
    override val uniqueLabel = "Cyber sport PRO/ESports aka Oddin"
    override val showType = NavCmd.ShowType.SCREEN
    override val zone = NavCmd.Zone.NOT_AUTH
    /**
     * Returns this instance rather than the companion's EXAMPLE.
     */
    override fun createExample() = this
    /**
     * Shows the raw id; with no game id it reads "with game id = null".
     */
    override fun description() = "with game id = $gameId"

    /**
     * Calls execute rather than executeInCompose on the delegate, so whatever execute does around
     * the Compose call applies to OddinNavCmd.
     */
    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = OddinNavCmd(
        gameId = gameId,
        sportId = sportId,
        tournamentId = tournamentId,
        forceOther = forceOther,
        fromBackStack = fromBackStack,
        titleTW = titleTW,
    ).execute(context, args, navHostController)

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        OddinNavCmd(
            gameId = gameId,
            sportId = sportId,
            tournamentId = tournamentId,
            forceOther = forceOther,
            fromBackStack = fromBackStack,
            titleTW = titleTW,
        ).executeWithActivity(activity, args)

    companion object {
        private val EXAMPLE = ESportsNavCmd(null, null, null)
    }
}
