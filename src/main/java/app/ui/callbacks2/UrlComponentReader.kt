package app.ui.callbacks2

import io.ktor.http.Url

/**
 * Reads a component of [url]'s full text; [mode] selects which one.
 */
internal class UrlComponentReader(private val url: Url, private val mode: Int) : () -> String? {

    override fun invoke(): String? {
        return when (mode) {
            // text after the first '?', up to '#', or "" if '?' is absent
            0 -> {
                val start = url.g.indexOf('?') + 1
                if (start == 0) {
                    ""
                } else {
                    val end = url.g.indexOf('#', start)
                    if (end == -1) url.g.substring(start) else url.g.substring(start, end)
                }
            }

            // text from the first '/' after "<protocol>://", up to '#', or "" if there is none
            1 -> {
                val start = url.g.indexOf('/', url.i.a_4.length + 3)
                if (start == -1) {
                    ""
                } else {
                    val end = url.g.indexOf('#', start)
                    if (end == -1) url.g.substring(start) else url.g.substring(start, end)
                }
            }

            // user part after "<protocol>://", up to ':' or '@'
            2 -> {
                val user = url.d
                if (user == null) {
                    null
                } else if (user.isEmpty()) {
                    ""
                } else {
                    val start = url.i.a_4.length + 3
                    url.g.substring(start, url.g.indexOfAny(charArrayOf(':', '@'), start))
                }
            }

            // part between the ':' after "<protocol>://" and '@'
            3 -> {
                val password = url.e
                if (password == null) {
                    null
                } else if (password.isEmpty()) {
                    ""
                } else {
                    val start = url.i.a_4.length + 3
                    url.g.substring(url.g.indexOf(':', start) + 1, url.g.indexOf('@'))
                }
            }

            // text after the first '#', or "" if '#' is absent
            else -> {
                val start = url.g.indexOf('#') + 1
                if (start != 0) url.g.substring(start) else ""
            }
        }
    }
}
