/*
 * Caps a map of timestamped entries at maxSize, dropping the entry with the lowest timestamp
 * whenever a put overflows it.
 */
package dev.chrisbanes.haze

class SimpleLruCache<K : Any, V : Any>(
    private val maxSize: Int,
) {
    private val entries = mutableMapOf<K, CacheEntry<V>>()

    fun put(key: K, value: V) {
        // Putting an existing key replaces its entry without growing the map.
        entries[key] = CacheEntry(value = value)
        while (entries.size > maxSize) {
            // 移除最旧的条目
            val oldestKey = entries.entries.minByOrNull { it.value.timestamp }?.key
            if (oldestKey != null) {
                entries.remove(oldestKey)
            }
        }
    }
}
