/*
 * Holds a plain string as a TextWrapper; every check and both unwrap paths read the stored text
 * directly.
 */
package com.work.app.model.textWrapper

import androidx.compose.runtime.Composable
import kotlinx.serialization.Serializable

@Serializable
data class StringText (
    private val text: String
): TextWrapper(), java.io.Serializable {

    override fun isBlank(): Boolean =
        text.isBlank()

    override fun isEmpty(): Boolean =
        text.isEmpty()

    /**
     * Needs no Compose context, so it reuses unwrap.
     */
    @Composable
    override fun unwrapCompose(): String =
        unwrap()

    override fun unwrap(): String =
        text
}
