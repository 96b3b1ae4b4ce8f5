/*
 * Resolves an Android string resource by id, filling in the stored format arguments; an id of 0
 * means no text. The plain path reads a context on demand, and the composable path uses
 * stringResource inside composition.
 */
package com.work.app.model.textWrapper

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.work.app.model.KoinHelper
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
public class ResText(
    public val resId: Int,
    public val formatArgs: List<@Polymorphic java.io.Serializable> = emptyList(),
) : TextWrapper(), java.io.Serializable {

    /**
     * A getter, so the context is fetched from the provider on every access rather than stored.
     */
    private val context: Context
        get() = KoinHelper.actualContextProvider.context

    override fun isBlank(): Boolean {
        return resId == 0
    }

    override fun isEmpty(): Boolean {
        return resId == 0
    }

    override fun unwrap(): String {
        if (this.resId == 0) return ""
        // Any exception from the lookup, such as an unknown id or bad format arguments, yields an
        // empty string.
        return runCatching {
            context.getString(resId, *formatArgs.toTypedArray())
        }.getOrDefault("")
    }

    @Composable
    override fun unwrapCompose(): String {
        if (this.resId == 0) return ""
        // This path has no such catch, so a failing lookup throws during composition.
        return stringResource(resId, *formatArgs.toTypedArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResText) return false

        if (resId != other.resId) return false
        if (formatArgs != other.formatArgs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId.hashCode()
        result = 31 * result + formatArgs.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResText(resId=$resId, formatArgs=$formatArgs)"
    }
}
