/*
 * Routes navigation commands from linkified text to an untyped reference chosen at construction,
 * using the integer to decide how to treat it.
 */
package app.livechat.bind

import com.work.app.model.navCmd.NavCmd
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.composeLinkify.LinkifyContract

@Suppress("FunctionName", "UNCHECKED_CAST")
class LinkifyNavHandler(
    @JvmField val thisRef: Any?,
    @JvmField val schemeName: Int,
) : LinkifyContract {
    override fun execute(cmd: NavCmd) {
        // Values 0 and 1 act identically and skip a null reference. Any other value casts the
        // reference to a function of NavCmd without a null check, so a null or non-function
        // reference throws.
        when (schemeName) {
            0 -> {
                (thisRef as NavCmdEvents?)?.let { commonEvents ->
                    commonEvents.navigate(navCmd = cmd)
                }
            }

            1 -> {
                (thisRef as NavCmdEvents?)?.let { commonEvents ->
                    commonEvents.navigate(navCmd = cmd)
                }
            }

            else -> {
                (thisRef as Function1<NavCmd, Any?>).invoke(cmd)
            }
        }
    }
}
