package com.work.app.util

import android.util.Patterns

/**
 * Use matches() for a whole-string email check; find() also accepts partial matches.
 */
val emailRegex = Patterns.EMAIL_ADDRESS.toRegex()

/**
 * Removes [fileName] from the app's files directory; false when there was nothing to remove.
 */
fun deleteFile(application: android.app.Application, fileName: String): Boolean =
    java.io.File(application.filesDir, fileName).delete()
