/*
 * Sends pointer gestures on the element to the dialog contract. Because pointerInput is keyed on
 * Unit, the detector starts once and keeps the first contract it captured.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Gestures to handle press, double tap, long press, and tap.
 */
@Composable
fun betSuccessTapModifier(
    contract: BetSuccessDialogContract
): Modifier = Modifier.pointerInput(Unit) {
        // onPress fires on every press, so onDismiss runs before any tap, double tap or long press
        // is recognized.
        detectTapGestures(
            onPress = { contract.onDismiss() },
            onDoubleTap = { contract.onDoubleTap() },
            onLongPress = { contract.onLongPress() },
            onTap = { contract.onTap() }
        )
    }
