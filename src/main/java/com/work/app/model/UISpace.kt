/*
 * Named spacing steps and their dp sizes for Compose layouts.
 */
package com.work.app.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class UISpace {
    NONE,
    ONE,
    TWO,
    THIN,
    SIX,
    SMALL,
    KSENIA_SPECIAL,
    NORMAL,
    MEDIUM
}

/**
 * Maps each step to a fixed size, from NONE at 0 dp to MEDIUM at 24 dp; the when is exhaustive, so
 * a new constant won't compile until given a size.
 */
fun UISpace.resolveAsDp(): Dp {
    return when (this) {
        UISpace.NONE -> 0.dp
        UISpace.ONE -> 1.dp
        UISpace.TWO -> 2.dp
        UISpace.THIN -> 4.dp
        UISpace.SIX -> 6.dp
        UISpace.SMALL -> 8.dp
        UISpace.KSENIA_SPECIAL -> 12.dp
        UISpace.NORMAL -> 16.dp
        UISpace.MEDIUM -> 24.dp
    }
}
