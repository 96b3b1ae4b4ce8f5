package app.util

/** Starts a StringBuilder with two pieces; callers append the rest. */
object StringBuilderHelper {
    fun concat(first: String, second: String): StringBuilder = StringBuilder(first).append(second)
}
