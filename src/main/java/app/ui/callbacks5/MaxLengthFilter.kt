/*
 * Callback adapter whose kind picks the input. Kind 0 and the default forward a String only when
 * its length is at most maxLength. Kind 1 is the secondary constructor's choice: it expects a
 * Throwable and passes maxLength to the callback.
 */
package app.ui.callbacks5

class MaxLengthFilter(
    private val maxLength: Int,
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : (Any?) -> Any? {
    constructor(maxLength: Int, callback: (Any?) -> Unit) : this(maxLength, 1, callback)

    override fun invoke(o1: Any?): Any? {
        when (kind) {
            0 -> {
                val input = o1 as String
                // A string exactly maxLength long still passes; a longer one is dropped without
                // any call.
                if (input.length <= maxLength) callback(input)
            }

            1 -> {
                o1 as Throwable
                callback(maxLength)
            }

            else -> {
                val input = o1 as String
                if (input.length <= maxLength) callback(input)
            }
        }
        return Unit
    }
}
