/*
 * Renders a chip beside the promo-code field that offers to paste or to apply, chosen from whether
 * the field is blank and whether the clipboard holds text. A listener on the platform clipboard
 * keeps the clipboard flag current, and the click is delegated to PasteClickHandler with the
 * chosen type.
 */
package com.work.app.ui.promotionsFlow.components

import android.content.ClipboardManager.OnPrimaryClipChangedListener
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import com.work.app.uiCoreCompose.components.TextFieldPastePromoCodeButton
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract

@Composable
fun PastePromoCodeButtonComponent(
    applying: Boolean,
    onApplyPromoCode: () -> Unit,
    textFieldContract: TextFieldContract,
) {
    val promoCode = textFieldContract
        .state
        .text
        .toString()
    val clipboardManager = LocalClipboardManager.current
    // Seeded once at first composition; after that only the clipboard listener updates it.
    var isClipboardHaveValue by remember {
        mutableStateOf(
            clipboardManager.hasText()
        )
    }

    // Keeps the clipboard flag in sync while this component is on screen
    DisposableEffect(clipboardManager) {
        val clipboardChangeListener = OnPrimaryClipChangedListener {
            isClipboardHaveValue =
                clipboardManager.hasText()
        }
        // Keyed on clipboardManager, so a new manager re-registers; onDispose removes the same
        // listener instance, so no callback outlives the composition.
        clipboardManager.nativeClipboard
            .addPrimaryClipChangedListener(clipboardChangeListener)
        onDispose {
            clipboardManager.nativeClipboard
                .removePrimaryClipChangedListener(clipboardChangeListener)
        }
    }
    // A blank field with clipboard text gives PASTE, a blank field alone gives NOTHING, and any
    // non-blank text such as "SALE10" gives APPLY whatever the clipboard holds.
    val type = when {
        promoCode.isBlank() && isClipboardHaveValue -> Type.PASTE
        promoCode.isBlank() -> Type.NOTHING
        promoCode.isNotBlank() -> Type.APPLY
        else -> Type.NOTHING
    }

    AnimatedVisibility(
        visible = type.isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Disabled while a code is being applied.
        TextFieldPastePromoCodeButton(
            Modifier,
            text = stringResource(type.chipStringRes),
            enabled = !applying,
            visible = applying,
            onClick = {
                PasteClickHandler(type, textFieldContract, clipboardManager, onApplyPromoCode).invoke()
            }
        )
    }
}
