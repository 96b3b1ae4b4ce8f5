/*
 * Wraps an optional Compose indication: Exists carries one, a Material3 ripple by default, while
 * None always yields null.
 */
package com.work.app.uiCoreCompose.components.button

import androidx.compose.foundation.Indication
import androidx.compose.material3.ripple

sealed class ButtonIndication {
    abstract val value: Indication?

    data class Exists(
        override val value: Indication = ripple()
    ) : ButtonIndication()

    data object None : ButtonIndication() {
        override val value: Indication? = null
    }
}
