package com.work.app.storage.impl

import android.app.Application
import com.work.app.model.TeamWithLogo
import com.work.app.storage.TeamsLogoStorage
import com.work.app.util.deleteFile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.io.File

internal class TeamsLogoStorageImpl(
    private val application: Application
): TeamsLogoStorage {

    private val mutex: Mutex = Mutex()

    override suspend fun getTeamsLogo(): Map<Long, TeamWithLogo> {
        // The lock serializes loads and saves on this instance, so a load never reads a file that
        // this instance's saveTeamsLogos is still writing.
        return mutex.withLock {
            // Taken once so every entry is judged against the same instant.
            val timeMills = System.currentTimeMillis()

            val map = when {
                fileName.isBlank() -> null
                File(application.filesDir, fileName).exists() -> {
                    val readText = File(application.filesDir, fileName).readText()

                    if (readText.isBlank())
                        null
                    else {
                        try {
                            Json.decodeFromString(
                                MapSerializer(Long.serializer(), TeamWithLogo.serializer()).nullable,
                                readText
                            )
                        }
                        catch (exception: Throwable) {
                            exception.printStackTrace()

                            null
                        }
                    }
                }
                else -> null
            }

            // Expired entries are dropped only from the result; the file keeps them until the next
            // saveTeamsLogos. Example: timestamp 1,000,000 stays while now is below 605,800,000 and is
            // dropped at exactly that value.
            map?.filter {
                val timestamp = it.value.timestamp

                // cached logos expire after seven days
                val isNotExpired = timestamp + 604_800_000L > timeMills

                isNotExpired
            } ?: mapOf()
        }
    }

    /**
     * Null deletes the file. Encoding and write failures are printed and swallowed, so the caller
     * gets no signal that saving failed.
     */
    override suspend fun saveTeamsLogos(teams: Map<Long, TeamWithLogo>?) {
        mutex.withLock {
            if (fileName.isNotBlank()) {
                if (teams == null) {
                    deleteFile(application, fileName)
                }
                else {
                    try {
                        val encodeToString = Json.encodeToString(
                            MapSerializer(Long.serializer(), TeamWithLogo.serializer()),
                            teams
                        )

                        File(application.filesDir, fileName).writeText(encodeToString)
                    }
                    catch (exception: Throwable) {
                        exception.printStackTrace()
                    }
                }
            }
        }
    }

    companion object {
        private const val fileName: String = "teams_with_logos_cache"
    }
}
