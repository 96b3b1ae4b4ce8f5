/*
 * Wraps nine captured values in a two-argument function that forwards all of them, together with
 * its own arguments cast to Int and Long, to d.
 */
package app.ui.stories

import kotlin.jvm.internal.Ref
import okio.BufferedSource
import okio.internal.d

class ZipReadLambda(
    private val doneFlag: Ref.BooleanRef,
    private val startMillis: Long,
    private val offsetRef: Ref.LongRef,
    private val source: BufferedSource,
    private val sizeRef: Ref.LongRef,
    private val countRef: Ref.LongRef,
    private val firstRef: Ref.ObjectRef<*>,
    private val secondRef: Ref.ObjectRef<*>,
    private val thirdRef: Ref.ObjectRef<*>
) : (Any, Any) -> Any? {

    /**
     * Any argument that is not an Int and a Long throws ClassCastException before d is called.
     */
    override fun invoke(compressedSize: Any, maxSize: Any): Any? =
        d(doneFlag, startMillis, offsetRef, source, sizeRef, countRef, firstRef, secondRef, thirdRef, compressedSize as Int, maxSize as Long)
}
