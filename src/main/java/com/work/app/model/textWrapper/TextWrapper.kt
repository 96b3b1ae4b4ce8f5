/*
 * Sealed base for displayable text: subclasses supply emptiness and blankness checks plus two
 * unwrap paths, one only callable from composables.
 */
package com.work.app.model.textWrapper

import androidx.compose.runtime.Composable
import kotlinx.serialization.Serializable

@Serializable
sealed class TextWrapper : java.io.Serializable {

    abstract fun isEmpty(): Boolean
    /**
     * Subclasses implement only the positive checks.
     */
    fun isNotBlank(): Boolean = !isBlank()

    abstract fun isBlank(): Boolean

    fun isNotEmpty(): Boolean = !isEmpty()

    @Composable
    abstract fun unwrapCompose(): String

    abstract fun unwrap(): String
}
