/*
 * Base type for colors resolved inside composition; subclasses can be serialized with both kotlinx
 * and Java serialization.
 */
package com.work.app.uiCoreCompose.components.colorProvider

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlinx.serialization.Serializable

@Serializable
abstract class ColorProvider : java.io.Serializable {
    @Composable
    abstract fun resolveColor(): Color
}
