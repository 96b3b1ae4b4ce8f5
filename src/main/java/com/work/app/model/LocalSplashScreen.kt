/*
 * Serializable splash screen record: local file, millisecond time bounds, URL hash and show limit.
 */
package com.work.app.model

import java.io.File
import java.io.Serializable

data class LocalSplashScreen(
    val id: String,
    val file: File,
    val endsIn: Long,
    val startsAt: Long,
    val urlHashCode: String,
    val maxShownCount: Int,
) : Serializable
