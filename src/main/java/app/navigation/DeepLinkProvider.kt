/*
 * Chooses by kind what invoke yields for route: the route string itself (0), Unit after calling
 * scrollContent on it (1), or otherwise a NavDeepLink whose URI pattern is route.
 */
package app.navigation

import androidx.navigation.NavDeepLink
import com.work.app.navigation.events.scrollContent

class DeepLinkProvider(
    private val route: String,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return route
            1 -> {
                scrollContent(route)
                return Unit
            }

            else -> {
                return NavDeepLink.Builder()
                    .setUriPattern(route)
                    .build()
            }
        }
    }
}
