package app.navigation.deeplink

import androidx.navigation.NavDeepLink
import androidx.navigation.NavUriUtils

/**
 * Value suppliers for a [NavDeepLink], chosen by [selector]:
 *  0 -> case-insensitive regex of `e`
 *  1 -> whether `a` is set and matched by `NavDeepLink.v`
 *  2 -> fragment argument list and fragment regex of the URI in `a`
 *  3 -> list from the pair in `j`, or a new empty list
 *  4 -> string from the pair in `j`
 *  5 -> case-insensitive regex of `l`
 *  else -> regex of `n`
 */
class DeepLinkFieldSupplier(
    val link: NavDeepLink,
    val selector: Int,
) : () -> Any? {

    /**
     * Null source fields give null rather than throwing, for every branch except 1 and 3.
     */
    override fun invoke(): Any? {
        return when (selector) {
            0 -> link.e?.let { Regex(it, RegexOption.IGNORE_CASE) }
            // A missing `a` yields false rather than null, so this branch always returns a
            // Boolean.
            1 -> link.a?.let { NavDeepLink.v.f(it) } ?: false
            2 -> link.a?.let {
                if (NavUriUtils.a(it).fragment != null) {
                    val fragArgsList = mutableListOf<String>()
                    // The string is parsed a second time here; the `!!` below relies on this parse
                    // giving the same non-null fragment as the check above.
                    val fragment = NavUriUtils.a(it).fragment
                    val builder = StringBuilder()
                    // `NavDeepLink.a` fills both `builder` and `fragArgsList`, which are read only
                    // after it returns.
                    NavDeepLink.a(fragment!!, builder, fragArgsList)
                    val fragRegex = builder.toString()
                    Pair(fragArgsList, fragRegex)
                } else null
            }
            // A null pair gives a fresh empty list, so this branch never returns null.
            3 -> NavDeepLink.q.let {
                // Reading `value` forces the lazy `j` on first use.
                val pair = (link.j as Lazy<*>).value as Pair<*, *>?
                pair?.first as List<*>? ?: ArrayList<Any?>()
            }
            4 -> NavDeepLink.q.let { ((link.j as Lazy<*>).value as Pair<*, *>?)?.second as String? }
            5 -> ((link.l as Lazy<*>).value as String?)?.let { Regex(it, RegexOption.IGNORE_CASE) }
            else -> link.n?.let { Regex(it) }
        }
    }
}
