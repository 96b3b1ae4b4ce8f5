/*
 * Maps each WhatChange to the amount dialog origin and to the screen used for it. Each when lists
 * all four values with no else branch, so a value added to WhatChange needs a new branch in both
 * functions before this compiles.
 */
package com.work.app.ui.amountDialogFlow

import com.work.app.model.AmountViewFrom
import com.work.app.model.Screen

/**
 * Each WhatChange maps to its own default dialog origin, one to one.
 */
internal fun WhatChange.toAmountViewFrom(): AmountViewFrom {
    return when (this) {
        WhatChange.BET_AMOUNT -> AmountViewFrom.DEFAULT_BET_DIALOG
        WhatChange.FAST_BET_AMOUNT -> AmountViewFrom.DEFAULT_FAST_BET_DIALOG
        WhatChange.BET_STEP_PLUS_VALUE -> AmountViewFrom.DEFAULT_BET_STEP_PLUS_DIALOG
        WhatChange.BET_STEP_MINUS_VALUE -> AmountViewFrom.DEFAULT_BET_STEP_MINUS_DIALOG
    }
}

/**
 * Each WhatChange maps to its own amount dialog screen.
 */
internal fun WhatChange.toScreen(): Screen {
    return when (this) {
        WhatChange.BET_AMOUNT -> Screen.DIALOG_AMOUNT_BET
        WhatChange.FAST_BET_AMOUNT -> Screen.DIALOG_AMOUNT_FAST_BET
        WhatChange.BET_STEP_PLUS_VALUE -> Screen.DIALOG_AMOUNT_BET_STEP_PLUS
        WhatChange.BET_STEP_MINUS_VALUE -> Screen.DIALOG_AMOUNT_BET_STEP_MINUS
    }
}
