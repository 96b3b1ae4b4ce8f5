package com.work.app.uiCoreCompose.components.error.model

import com.work.app.model.Action
import com.work.app.model.Text
import com.work.app.uiCoreCompose.components.button.model.ComponentButtonSize
import com.work.app.uiCoreCompose.components.lottie.LottieProvider
import kotlinx.serialization.Serializable

/**
 * What an error screen shows: an optional animation, a title and a subtitle, and up to four
 * buttons (primary, secondary, tertiary and quaternary); a null button is not shown. The
 * tertiary button is drawn as a link under the others.
 */
@Serializable
data class ErrorUiState(
    val errorId: String,
    val errorCode: String = "",
    val title: Text,
    val subtitle: Text,
    val primaryButton: Button? = null,
    val secondaryButton: Button? = null,
    val tertiaryButton: Button? = null,
    val quaternaryButton: Button? = null,
    val lottieProvider: LottieProvider? = null,
    /** Text of the QR code shown under the subtitle; no QR code when null. */
    val qrContent: String? = null
) : java.io.Serializable {

    /** A button of the error state: its text, the action its click sends, and its width. */
    @Serializable
    data class Button(
        val text: Text,
        val action: Action,
        val size: ComponentButtonSize = ComponentButtonSize.Auto
    ) : java.io.Serializable
}
