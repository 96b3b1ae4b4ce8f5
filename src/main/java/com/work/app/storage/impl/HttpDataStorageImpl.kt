/*
 * Keeps recent HTTP exchanges and their errors for lookup by request id or by throwable, and
 * publishes a NetworkTraffic snapshot through a StateFlow while traffic recording is enabled. Two
 * private lists hold entries newest first and drop those older than five minutes whenever a new
 * entry is inserted. Every write to the lists or the flow happens inside one mutex. store hands
 * off to finishWithError, which launches a coroutine and returns at once, so its effects appear
 * later. The clear methods change only the published snapshot, so loadData and toHttpData still
 * find entries until they age out.
 */
package com.work.app.storage.impl

import com.work.app.model.Defaults
import com.work.app.model.NetworkTraffic
import com.work.app.storage.CommonStorage
import com.work.app.storage.NetworkTrafficStorage
import com.work.app.util.currentTimeMillis
import com.work.networkext.HttpDataStorage
import com.work.networkext.model.HttpData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HttpDataStorageImpl(
    private val storage: CommonStorage
) : HttpDataStorage, NetworkTrafficStorage, CoroutineScope {
    /**
     * Coroutines started by launch run on the IO dispatcher and have no parent job in this scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val trafficState = MutableStateFlow(Defaults.networkTraffic)

    override val trafficFlow: StateFlow<NetworkTraffic> = trafficState

    class HttpDataObject(val data: HttpData, val timestamp: Long, val requestId: String)
    class ThrowableObject(val timestamp: Long, val requestId: String, val throwable: Throwable)

    /**
     * Pruning keeps ages up to 300000 ms: an entry stamped 0 survives an insert at 300000 but is
     * dropped by one at 300001.
     */
    private var httpDataObjects: List<HttpDataObject> = emptyList()
    private var throwableObjects: List<ThrowableObject> = emptyList()

    private val mutex = Mutex()

    override suspend fun saveError(requestId: String, throwable: Throwable) {
        /**
         * Taken before waiting on the mutex, so the time stored in throwableMap can be earlier
         * than the ThrowableObject's timestamp.
         */
        val attachTime = currentTimeMillis()
        /**
         * Any failure inside, including one from storage, is caught and discarded.
         */
        runCatching {
            mutex.withLock {
                val now = currentTimeMillis()
                // Only entries from the last five minutes are kept
                throwableObjects = throwableObjects.toMutableList().apply {
                    add(0, ThrowableObject(now, requestId, throwable))
                }.filter { now - it.timestamp <= 5 * 60 * 1000 }

                if (storage.trafficRecordingEnabled().value) {
                    val networkTraffic = trafficState.value
                    val throwableMap = networkTraffic.throwableMap.toMutableMap().apply {
                        // A second error for the same requestId replaces the first.
                        put(requestId, throwable to attachTime)
                    }
                    trafficState.update {
                        networkTraffic.copy(throwableMap = throwableMap)
                    }
                } else {
                    // Turning recording off wipes everything recorded so far on the next save.
                    trafficState.update { Defaults.networkTraffic }
                }
            }
        }
    }

    override suspend fun clearByIds(idList: List<String>): Boolean {
        if (idList.isEmpty()) return false
        // The early return false releases the lock, because withLock is inline and unlocks in a
        // finally block.
        return mutex.withLock {
            val networkTraffic = trafficState.value

            val deleteData = networkTraffic.httpDataList.filter { it.id in idList }
            if (deleteData.isEmpty()) return false

            val reserveData = networkTraffic.httpDataList.filterNot { it.id in idList }
            // Only errors keyed by deleted ids are removed; errors whose ids have no recorded
            // HttpData stay.
            val throwableMap = networkTraffic.throwableMap.toMutableMap().apply {
                deleteData.forEach {
                    remove(it.id)
                }
            }
            trafficState.update {
                NetworkTraffic(reserveData, throwableMap)
            }
            true
        }
    }

    override suspend fun clearByHosts(hostList: List<String>): Boolean {
        if (hostList.isEmpty()) return false
        return mutex.withLock {
            val networkTraffic = trafficState.value

            // For hostList ["a.com"], every entry whose request host is a.com is removed together
            // with its error.
            val deleteData = networkTraffic.httpDataList.filter { it.request.host in hostList }
            if (deleteData.isEmpty()) return false

            val reserveData = networkTraffic.httpDataList.filterNot { it.request.host in hostList }
            val throwableMap = networkTraffic.throwableMap.toMutableMap().apply {
                deleteData.forEach {
                    remove(it.id)
                }
            }
            trafficState.update {
                NetworkTraffic(reserveData, throwableMap)
            }

            true
        }
    }

    /**
     * Returns before anything is recorded; the launched coroutine catches and discards any
     * failure.
     */
    override fun finishWithError(httpData: HttpData, throwable: Throwable?) {
        launch {
            runCatching {
                mutex.withLock {
                    val now = currentTimeMillis()
                    // Only entries from the last five minutes are kept
                    httpDataObjects = httpDataObjects.toMutableList().apply {
                        add(0, HttpDataObject(httpData, now, httpData.id))
                    }.filter { now - it.timestamp <= 5 * 60 * 1000 }.toList()

                    if (throwable != null) {
                        throwableObjects = throwableObjects.toMutableList().apply {
                            add(0, ThrowableObject(now, httpData.id, throwable))
                        }.filter { now - it.timestamp <= 5 * 60 * 1000 }
                    }

                    if (storage.trafficRecordingEnabled().value) {
                        val networkTraffic = trafficState.value
                        // The published list is oldest first, the reverse of httpDataObjects, and
                        // an id stored twice appears twice.
                        val httpDataList = networkTraffic.httpDataList + httpData
                        trafficState.update {
                            networkTraffic.copy(httpDataList = httpDataList)
                        }
                    } else {
                        trafficState.update {
                            Defaults.networkTraffic
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the newest entry for the id; returns null once that entry has aged out or was never
     * stored.
     */
    override suspend fun loadData(requestId: String): HttpData? = mutex.withLock {
        try {
            httpDataObjects.find { it.requestId == requestId }?.data
        } catch (e: Throwable) {
            null
        }
    }

    override fun toHttpData(throwable: Throwable): HttpData? {
        // Throwables are matched with equals, then the request id is resolved through
        // httpDataObjects; these reads do not take the mutex.
        return throwableObjects.find { it.throwable == throwable }?.requestId?.let { requestId ->
            httpDataObjects.find { it.requestId == requestId }?.data
        }
    }

    override suspend fun clearTraffic() = mutex.withLock {
        // Returns false when the snapshot already equals the defaults, so callers can tell whether
        // anything was cleared.
        if (trafficState.value == Defaults.networkTraffic) return@withLock false
        trafficState.value = Defaults.networkTraffic
        return@withLock true
    }

    override fun store(httpData: HttpData) {
        // Same path as a finished request with no error, so it also runs asynchronously.
        finishWithError(httpData = httpData, throwable = null)
    }
}
