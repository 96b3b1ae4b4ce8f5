/*
 * Accepts a navigation destination only when its id has no key in the NavControllerImpl
 * backStackMap.
 */
package navigation

import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl

private class UnvisitedDestinationFilter(private val impl: NavControllerImpl): (NavDestination) -> Boolean {
    override fun invoke(childDestination: NavDestination): Boolean =
        !impl.backStackMap.containsKey(childDestination.id)
}
