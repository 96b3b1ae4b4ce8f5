/*
 * Builds one string from a list of text pieces: each piece is resolved, blank results are dropped,
 * and the rest are joined with the separator between the prefix and the postfix. The plain and
 * composable paths follow the same steps, but the composable one resolves every part inside
 * composition. Equality and hashing cover all four properties.
 */
package com.work.app.model.textWrapper

import androidx.compose.runtime.Composable
import kotlinx.serialization.Serializable

@Serializable
public class MultiTextWrapper(
    public val prefix: TextWrapper = EmptyTextWrapper,
    public val postfix: TextWrapper = EmptyTextWrapper,
    public val separator: TextWrapper = " ".toTextWrapper(),
    public val textWrappers: List<TextWrapper>,
) : TextWrapper(), java.io.Serializable {

    override fun isBlank(): Boolean {
        // An empty list counts as blank, and so does a list where every piece is blank.
        return textWrappers.isEmpty() || textWrappers.all(TextWrapper::isBlank)
    }

    override fun isEmpty(): Boolean {
        return textWrappers.isEmpty() || textWrappers.all(TextWrapper::isEmpty)
    }

    override fun unwrap(): String {
        return textWrappers
            .mapNotNull {
                // A piece that resolves to blank is skipped, so it adds no extra separator: pieces
                // "a", " " and "b" with a single-space separator and empty prefix and postfix give
                // "a b". If every piece is blank, the result is just the prefix followed by the
                // postfix.
                it.unwrap()
                    .takeIf(String::isNotBlank)
            }
            .joinToString(
                prefix = prefix.unwrap(),
                postfix = postfix.unwrap(),
                separator = separator.unwrap(),
            )
    }

    @Composable
    override fun unwrapCompose(): String {
        return textWrappers
            .mapNotNull {
                it.unwrapCompose()
                    .takeIf(String::isNotBlank)
            }
            .joinToString(
                prefix = prefix.unwrapCompose(),
                postfix = postfix.unwrapCompose(),
                separator = separator.unwrapCompose(),
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiTextWrapper) return false

        if (prefix != other.prefix) return false
        if (postfix != other.postfix) return false
        if (separator != other.separator) return false
        if (textWrappers != other.textWrappers) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields in the same order as equals, each step multiplying by 31, so
        // equal wrappers hash equally.
        var result = prefix.hashCode()
        result = 31 * result + postfix.hashCode()
        result = 31 * result + separator.hashCode()
        result = 31 * result + textWrappers.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiTextWrapper(prefix=$prefix, postfix=$postfix, separator=$separator, textWrappers=$textWrappers)"
    }
}
