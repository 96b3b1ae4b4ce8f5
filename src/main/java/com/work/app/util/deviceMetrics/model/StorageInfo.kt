/*
 * Carries total and available amounts for internal and external storage, all as Long, in one
 * UiString value.
 */
package com.work.app.util.deviceMetrics.model

import com.work.app.util.deviceMetrics.UiString

data class StorageInfo(
    val totalInternalStorage: Long,
    val availableInternalStorage: Long,
    val totalExternalStorage: Long,
    val availableExternalStorage: Long,
): UiString
