/*
 * Chooses between native and web live chat on a coroutine and dispatches the chosen chat command
 * through the nav command pipeline. Both entry points call concreteExecute, which launches in
 * BaseExecutableScope's context and returns true before the choice is made. Disabled native
 * support throws and leads to the web chat. A known support contact leads straight to the native
 * chat; without one, the global loading blocker is held for 300 ms while native support is
 * switched off, and then the success path runs.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.KoinHelper
import com.work.app.model.exception.LivechatNativeDisabledException
import com.work.app.model.executable.BaseExecutableScope
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

data class SupportChatNavCmd(
    private val field: Int = 0
) : AbstractNavCmd(), Serializable, CoroutineScope {

    /**
     * Each read returns BaseExecutableScope's context, so launched work runs in that shared
     * context.
     */
    override val coroutineContext: CoroutineContext
        get() = BaseExecutableScope.coroutineContext

    override val zone: Zone = Zone.NOT_AUTH

    override val showType: ShowType = ShowType.SCREEN

    override val flowLabel: String = "Support group"

    override val uniqueLabel: String = "Support chat"

    override fun createExample(): NavCmd {
        // The instance itself serves as the example.
        return this
    }

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any {
        return concreteExecute()
    }

    /**
     * The activity and args are ignored, so a null activity still starts the chat flow.
     */
    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute()
    }

    // Opens the native live chat; on any failure other than a plain cancellation falls back to the web chat
    private fun concreteExecute(): Boolean {
        launch {
            val supportRepository = KoinHelper.supportRepository
            val globalBlocker = KoinHelper.globalBlockLoading
            // runCatching also catches a CancellationException thrown from delay, which the
            // failure handler below sorts out.
            val result = runCatching {
                // This exception goes to the else branch below and leads to the web chat.
                if (!supportRepository.isSupportEnabled) throw LivechatNativeDisabledException()
                // A non-null contact ends the block without blocking or delaying.
                supportRepository.supportContact ?: run {
                    globalBlocker.block()
                    delay(300)
                    supportRepository.setSupportEnabled(false)
                }
            }
            result.onSuccess {
                globalBlocker.unblock()
                KoinHelper.navCmdPipeline.dispatch(LivechatNativeNavCmd())
            }
            result.onFailure {
                when(it) {
                    is CancellationException -> {
                        // A cancellation without a cause dispatches nothing and leaves the blocker
                        // untouched; one with a cause is handled like any other failure.
                        if (it.cause != null) {
                            globalBlocker.unblock()
                            KoinHelper.navCmdPipeline.dispatch(LivechatWebNavCmd())
                        }
                    }
                    else -> {
                        globalBlocker.unblock()
                        KoinHelper.navCmdPipeline.dispatch(LivechatWebNavCmd())
                    }
                }
            }
        }
        // True only means the work was launched, not that any chat opened.
        return true
    }

}
