/*
 * Screen size, density and refresh rate, rendered in DeviceMetrics' display section.
 */
package com.work.app.util.deviceMetrics.model

import com.work.app.util.deviceMetrics.UiString

data class DisplayInfo(
    val width: Int,
    val height: Int,
    val density: Float,
    val densityDpi: Int,
    val refreshRate: Float
) : UiString
