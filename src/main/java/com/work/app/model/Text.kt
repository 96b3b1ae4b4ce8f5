/*
 * Holds a serializable TextWrapper and a flag that decides whether unwrap parses the text as HTML.
 * Both string variants return the raw unwrapped text whatever the flag says.
 */
package com.work.app.model

import androidx.compose.runtime.Composable
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.util.fromHtml
import kotlinx.serialization.Serializable

@Serializable
data class Text(
    val textWrapper: TextWrapper,
    val unwrapAsHtml: Boolean
) : java.io.Serializable {

    fun unwrap(): CharSequence = if (unwrapAsHtml) textWrapper.unwrap().fromHtml() else textWrapper.unwrap()

    fun unwrapAsString(): String = textWrapper.unwrap()

    @Composable
    fun unwrapAsStringCompose(): String = textWrapper.unwrapCompose()
}
