/*
 * Describes one Lottie animation placement: its size, its start delay, and its top and start
 * padding.
 */
package com.work.app.ui.secret.component

import androidx.compose.ui.unit.Dp

internal data class LottieEntry(
    val size: Dp,
    val delay: Long,
    val paddingTop: Dp,
    val paddingStart: Dp
)
