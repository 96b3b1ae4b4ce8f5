/*
 * Groups RAM totals, available and used amounts, and a low-memory flag into one UiString value.
 */
package com.work.app.util.deviceMetrics.model

import com.work.app.util.deviceMetrics.UiString

data class MemoryInfo(
    val totalRam: Long,
    val availableRam: Long,
    val usedRam: Long,
    val lowMemory: Boolean,
): UiString
