/*
 * Keeps only argument names that the given NavDeepLink does not declare.
 */
package navigation

import androidx.navigation.NavDeepLink

private class DeepLinkArgFilter(private val deepLink: NavDeepLink) : (String) -> Boolean {
    override fun invoke(name: String): Boolean = !deepLink.argumentsNames.contains(name)
}
