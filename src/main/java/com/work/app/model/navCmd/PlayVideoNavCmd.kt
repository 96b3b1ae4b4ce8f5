/*
 * Opens the video player as a separate Activity for one successfully resolved match video. The
 * Compose entry point and the Activity entry point both reduce to concreteExecute. It sets the
 * player's shared static resolution flag, puts the title and video info into an Intent, and starts
 * the player. The navigation arguments and the controller are never used.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.work.app.ui.liveVideosFlow.player.PlayerActivity
import com.work.app.uiCoreCompose.extensions.getActivity
import com.work.videosapi.model.MatchVideoInfo
import com.work.videosapi.model.MatchVideoProvider
import com.work.videosapi.model.MatchVideoUIFormat

class PlayVideoNavCmd(
    private val title: String,
    private val isAutoChooseResolution: Boolean,
    private val matchVideoInfo: MatchVideoInfo.Success,
) : AbstractNavCmd() {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SCREEN
    override val flowLabel = "Technical group"
    override val uniqueLabel: String = "Play video screen"

    /**
     * Returns false only when there is no Activity to launch from; otherwise it returns true once
     * startActivity has been called. The resolution flag is static state on PlayerActivity, not an
     * Intent extra, so the most recently executed command decides it for every player launched
     * afterwards.
     */
    private fun concreteExecute(activity: Activity?): Boolean {
        if (activity == null) return false
        // the player reads this flag when it starts
        PlayerActivity.isAutoChooseResolution = isAutoChooseResolution
        val intent = Intent(activity, PlayerActivity::class.java)
        // The receiving side has to read these exact key strings, since they are written here as
        // literals rather than shared constants.
        intent.putExtra("title", title)
        intent.putExtra("matchVideoInfo", matchVideoInfo)
        activity.startActivity(intent)
        return true
    }

    override fun createExample(): NavCmd = EXAMPLE

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Boolean {
        // getActivity resolves the Context to an Activity; when it finds none, concreteExecute
        // gets null and the command reports false.
        return concreteExecute(context.getActivity())
    }

    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Boolean = concreteExecute(activity)

    companion object {
        // One shared instance; createExample returns it on every call instead of building a new
        // command.
        private val EXAMPLE = PlayVideoNavCmd(
            title = "Test",
            isAutoChooseResolution = false,
            matchVideoInfo = MatchVideoInfo.Success(
                headers = MatchVideoInfo.Success.Headers(
                    other = emptyMap(),
                    userAgent = null
                ),
                matchId = 77599694L,
                uiFormat = MatchVideoUIFormat.NativeUrl("https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8"),
                provider = MatchVideoProvider(Int.MIN_VALUE, "Test"),
            )
        )
    }
}
