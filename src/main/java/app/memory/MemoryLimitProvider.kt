/*
 * Turns a fraction of the app's per-process heap limit into a byte count on each call, reading the
 * limit from ActivityManager and falling back to 256 MB if that lookup throws.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

class MemoryLimitProvider(
    val memoryFraction: Double,
    val context: Context,
) : () -> Long {

    override fun invoke(): Long {
        // Stays at the default when the memory class can't be read
        var heapMb = DEFAULT_HEAP_SIZE_MB
        try {
            // A null service makes the !! throw, and the catch below then leaves heapMb at its
            // default.
            val activityManager = context.getSystemService(ActivityManager::class.java)!!
            val isLargeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            heapMb = if (isLargeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
        } catch (e: Exception) {
        }

        // The Long literals make the product Long, so 4096 MB gives 4294967296 bytes where an Int
        // product would overflow.
        val heapBytes = heapMb * 1024L * 1024L

        // For example, 256 MB (268435456 bytes) times 0.25 gives 67108864; toLong() drops any
        // fraction of a byte.
        return (heapBytes * memoryFraction).toLong()
    }

    private companion object {
        const val DEFAULT_HEAP_SIZE_MB = 256
    }
}
