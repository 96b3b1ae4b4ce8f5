/*
 * Returns, for a String argument name, the negation of SavedStateReader.a on the held bundle; both
 * selector branches give the same result.
 */
package app.navigation.deeplink

import android.os.Bundle

import androidx.navigation.NavDeepLink
import androidx.savedstate.SavedStateReader

/** Selector 0 -> !SavedStateReader.a(bundle, arg); selector 1 -> !SavedStateReader.a(bundle, arg) (same). */
class BundleArgMissingPredicate(
    val selector: Int,
    val bundle: Bundle,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        // A non-String argument throws ClassCastException.
        val arg = p1 as String
        return when (selector) {
            0 -> NavDeepLink.q.let { !SavedStateReader.a(bundle, arg) }
            else -> !SavedStateReader.a(bundle, arg)
        }
    }
}
