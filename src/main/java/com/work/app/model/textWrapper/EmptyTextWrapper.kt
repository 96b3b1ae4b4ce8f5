/*
 * A serializable singleton TextWrapper that holds no text: unwrapping gives an empty string and
 * both checks report true.
 */
package com.work.app.model.textWrapper

import androidx.compose.runtime.Composable
import kotlinx.serialization.Serializable

@Serializable
data object EmptyTextWrapper : TextWrapper(), java.io.Serializable {
    override fun unwrap(): String = ""
    override fun isBlank(): Boolean = true
    override fun isEmpty(): Boolean = true
    @Composable
    override fun unwrapCompose(): String = unwrap()
}
