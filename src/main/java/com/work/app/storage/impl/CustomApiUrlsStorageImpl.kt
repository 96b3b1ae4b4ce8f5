/*
 * Keeps a list of custom API URLs as JSON in a file under the app's files directory. The list is
 * loaded once at construction into a StateFlow, and the whole file is rewritten on each save.
 * Lookups read only the in-memory state, never the file.
 */
package com.work.app.storage.impl

import android.app.Application
import com.work.app.model.CustomApiUrl
import com.work.app.model.CustomApiUrls
import com.work.app.storage.CustomApiUrlsStorage
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class CustomApiUrlsStorageImpl(
    private val application: Application,
) : CustomApiUrlsStorage {
    private val urlsState: MutableStateFlow<CustomApiUrls>
    val urlsFlow: StateFlow<CustomApiUrls>

    init {
        val data = if (ENCRYPTED_PREFERENCES_KEY.isBlank()) {
            null
        } else {
            File(application.filesDir, ENCRYPTED_PREFERENCES_KEY)
                .takeIf { file -> file.exists() }
                ?.readText()
                ?.takeIf(String::isNotBlank)
                ?.let { string ->
                    runCatching {
                        // A file holding JSON null decodes to null, and parse failures are printed
                        // and also give null; both fall back to an empty list below, as does an
                        // absent or blank file.
                        Json.decodeFromString(CustomApiUrls.serializer().nullable, string)
                    }.onFailure {
                        it.printStackTrace()
                    }.getOrNull()
                }
        }

        urlsState = MutableStateFlow(data ?: CustomApiUrls(emptyList()))
        urlsFlow = urlsState
    }

    override val customApiUrlsFlow: StateFlow<CustomApiUrls> get() {
        return urlsFlow
    }

    override fun saveCustomApiUrl(value: CustomApiUrl) {
        val currentUrls = urlsState.value.list.toMutableList()

        // Replaces any entry with the same id and appends the new one at the end; for example,
        // saving a new id 1 into [1, 2] gives [2, 1].
        currentUrls.firstOrNull { it.id == value.id }?.let(currentUrls::remove)
        currentUrls.add(value)

        saveCustomApiUrls(CustomApiUrls(currentUrls))
    }

    override fun getCustomApiUrl(id: String): CustomApiUrl? {
        return urlsState.value.list.firstOrNull { it.id == id }
    }

    private fun saveCustomApiUrls(customApiUrls: CustomApiUrls) {
        if (ENCRYPTED_PREFERENCES_KEY.isNotBlank()) {
            // A failed write is only printed, and the state below is updated anyway, so the file
            // can lag behind memory until the next successful save.
            runCatching {
                val encoded = Json.encodeToString(CustomApiUrls.serializer(), customApiUrls)
                File(application.filesDir, ENCRYPTED_PREFERENCES_KEY)
                    .writeText(encoded)
            }.onFailure {
                it.printStackTrace()
            }
        }

        urlsState.value = customApiUrls
    }

    companion object {
        private const val ENCRYPTED_PREFERENCES_KEY = "custom_api_urls_file"
    }
}
