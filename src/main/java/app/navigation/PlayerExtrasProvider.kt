/*
 * Supplies by kind either the Success video info in the intent's "matchVideoInfo" extra (0) or the
 * activity scope's ComposeDialogsRoutingHost (any other kind).
 */
package app.navigation

import android.os.Build
import app.compat.SystemAccessors
import com.work.app.ui.liveVideosFlow.player.PlayerActivity
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.videosapi.model.MatchVideoInfo

class PlayerExtrasProvider(
    private val activity: PlayerActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // From API 33 the extra is read through SystemAccessors, and below it through the
                // deprecated getSerializableExtra; a missing intent or a non-Success value throws.
                return if (Build.VERSION.SDK_INT >= 33) {
                    SystemAccessors.getMatchVideoInfo(activity.intent!!)!! as MatchVideoInfo.Success
                } else {
                    @Suppress("DEPRECATION")
                    activity.intent!!.getSerializableExtra(
                        "matchVideoInfo",
                    ) as MatchVideoInfo.Success
                }
            }

            else -> {
                return activity.scope.get<ComposeDialogsRoutingHost>()
            }
        }
    }
}
