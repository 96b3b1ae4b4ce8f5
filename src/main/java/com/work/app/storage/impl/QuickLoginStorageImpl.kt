/*
 * Keeps a single optional QuickLogin in memory as a StateFlow and mirrors it to a JSON file in the
 * app's files directory. The stored value is read only once, when the instance is built. After
 * that, quickLogin and quickLoginFlow read from the flow, and each assignment writes or deletes
 * the file before it publishes the new value. A marker file in the older format is also checked,
 * and removed, once at construction.
 */
package com.work.app.storage.impl

import android.app.Application
import com.work.app.model.QuickLogin
import com.work.app.storage.QuickLoginStorage
import com.work.app.util.deleteFile
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class QuickLoginStorageImpl(
    private val application: Application
) : QuickLoginStorage {

    companion object {

        private const val QUICK_LOGIN_FILE = "ansi_quick_login_v2"

        // file name of the previous storage format
        private const val LEGACY_QUICK_LOGIN_FILE = "ansi_quick_login"

    }

    /**
     * Seeded from disk at construction. A missing, blank or unparseable file leaves null, and the
     * nullable serializer also lets a stored JSON null decode to null.
     */
    private val loginState: MutableStateFlow<QuickLogin?> = MutableStateFlow(
        run {
            var stored: QuickLogin? = null
            if (QUICK_LOGIN_FILE.isNotBlank()) {
                val file = File(application.filesDir, QUICK_LOGIN_FILE)
                if (file.exists()) {
                    val text = file.readText()
                    if (text.isNotBlank()) {
                        try {
                            stored = Json.decodeFromString(QuickLogin.serializer().nullable, text)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            stored
        }
    )

    private val loginFlow: Flow<QuickLogin?> = loginState

    override var quickLogin: QuickLogin?
        get() = loginState.value
        set(value) {
            // An equal value returns early, so assigning the same login again does not rewrite or
            // delete the file.
            if (loginState.value == value) return
            if (QUICK_LOGIN_FILE.isNotBlank()) {
                if (value == null) {
                    deleteFile(application, QUICK_LOGIN_FILE)
                } else {
                    try {
                        val text = Json.encodeToString(QuickLogin.serializer(), value)
                        File(application.filesDir, QUICK_LOGIN_FILE).writeText(text)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            // Published even when the write threw and was printed, so memory can hold a value the
            // file lacks until the next assignment.
            loginState.value = value
        }

    // true when a file of the previous format was found and removed
    override val isQuickLoginEnabled: Boolean = File(application.filesDir, LEGACY_QUICK_LOGIN_FILE).let { file ->
        if (file.exists()) {
            // Evaluated once per instance. The first instance that finds the legacy file deletes
            // it and reports true, and instances built after that report false.
            file.delete()
            true
        } else {
            false
        }
    }

    override val quickLoginFlow: Flow<QuickLogin?>
        get() = loginFlow

}
