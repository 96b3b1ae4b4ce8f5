/*
 * Writes a list of traffic entries as plain text into a new file in the app cache directory and
 * returns it as a text/plain FileBundle. Each entry kind has its own line format, and entries that
 * render to an empty string are skipped.
 */
package com.work.app.model

import android.app.Application
import com.work.app.util.createDateFormat
import java.io.FileOutputStream
import java.util.Date

fun List<NetworkTrafficEntry>.writeToTempFile(application: Application): FileBundle? {
    // An empty list returns null and creates no file.
    if (this.isEmpty()) return null

    // The current time with a trailing space becomes the file prefix; createTempFile adds a unique
    // suffix and .txt, so two calls in the same second still get distinct files.
    val tempFile = createDateFormat("dd MMM HH-mm-ss ").format(Date())
        .let {
            java.io.File.createTempFile(it, ".txt", application.cacheDir)
        }

    FileOutputStream(tempFile, true).apply {

        this@writeToTempFile.forEach { entry ->
            val toWrite = when (entry) {
                is NetworkTrafficEntry.Header -> {
                    // Optional parts are simply left out, e.g. method GET, code 404, no message,
                    // time 35 gives "GET: 404 <url> (35 ms)".
                    var out = entry.method + ": "
                    if (entry.code != null) out += "${entry.code} "
                    if (entry.message != null) out += entry.message + " "
                    out += entry.url + " "
                    if (entry.time != null) out += "(${entry.time} ms)"
                    out + "\n"
                }

                is NetworkTrafficEntry.OneLine -> {
                    // Label and value are joined by ": " only when both are non-blank; if both are
                    // blank nothing is written.
                    when {
                        entry.label.isNotBlank() && entry.value.isNotBlank() -> "${entry.label}: ${entry.value}\n"
                        entry.label.isNotBlank() -> "${entry.label}\n"
                        entry.value.isNotBlank() -> "${entry.value}\n"
                        else -> ""
                    }
                }

                is NetworkTrafficEntry.TwoLines -> {
                    var out = ""
                    if (entry.line1.isNotBlank()) out += entry.line1 + "\n"
                    if (entry.line2.isNotBlank()) out += entry.line2 + "\n"
                    out
                }

                is NetworkTrafficEntry.Separator -> entry.value
            }
            if (toWrite.isNotEmpty()) {
                // Kotlin's toByteArray encodes as UTF-8 by default.
                write(toWrite.toByteArray())
            }
        }
        flush()
        close()
    }

    return FileBundle(tempFile, tempFile.name, "text/plain")
}
