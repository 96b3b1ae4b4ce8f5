package com.work.app.network.provider.impl

import com.work.app.network.provider.ApiProvider
import com.work.app.storage.CustomApiUrlsStorage
import com.work.networkext.ApiUrlProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class AbstractApiProvider<T : ApiUrlProvider>(
    private val customApiUrlsStorage: CustomApiUrlsStorage,
) : ApiProvider<T>, CoroutineScope {
    private var instance: T? = null

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val mutex = Mutex()

    override fun reset() {
        instance = null
        // Rebuilds in the background on IO. A failure is swallowed and leaves instance null, so
        // the next getApi() tries again.
        launch { runCatching { getApi() } }
    }

    /**
     * The mutex makes concurrent callers wait for a single createInstance call and then share its
     * result.
     */
    override suspend fun getApi(): T = mutex.withLock {
        instance?.let { return@withLock it }

        createInstance().also { instance = it }
    }

    // Skipped while an instance is being created.
    override fun refresh() {
        if (mutex.isLocked) return
        instance = null
    }

    protected abstract suspend fun createInstance(): T

    protected val customApiUrl: String? get() = customApiUrlsStorage.getCustomApiUrl(id)?.url

    /** The URL of the instance built last, null until one is built. */
    override val url: String? get() = instance?.url
}
