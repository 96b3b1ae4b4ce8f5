/*
 * Wraps an optional link and a text with a visibility flag for a main title, and derives once
 * whether the title should be shown.
 */
package com.work.app.model

import com.work.adminapi.model.media.Link
import com.work.app.model.textWrapper.TextWrapper

class MainTitleUI(
    private val link: Link?,
    private val textWrapper: TextWrapper,
    private val isVisibleFlag: Boolean,
) : java.io.Serializable {

    /**
     * Visible only if the flag is set and there is non-blank text or a link; for example, flag
     * true with blank text and a null link gives false.
     */
    private val isVisible = isVisibleFlag && (textWrapper.isNotBlank() || link != null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainTitleUI) return false

        // Equality compares only the three constructor inputs, since visibility is derived from
        // them.
        if (link != other.link) return false
        if (textWrapper != other.textWrapper) return false
        if (isVisibleFlag != other.isVisibleFlag) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields as equals, so equal objects hash alike.
        var result = link?.hashCode() ?: 0
        result = 31 * result + textWrapper.hashCode()

        result = 31 * result + isVisibleFlag.hashCode()

        return result
    }

    override fun toString(): String {
        return "MainTitleUI(link=$link, textWrapper=$textWrapper, isVisibleFlag=$isVisibleFlag)"
    }

    fun isVisible() = isVisible

    fun getLink() = link

    fun getTextWrapper() = textWrapper
}
