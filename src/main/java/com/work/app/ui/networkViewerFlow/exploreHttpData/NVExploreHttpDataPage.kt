/*
 * Models the pages the viewer can show as a sealed set of JSON, HTML and raw variants. Each
 * variant gives a type label and a hasContent check, and only PageRaw can return true.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData

import androidx.compose.ui.text.AnnotatedString
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType

sealed interface NVExploreHttpDataPage {
    val type: String

    fun hasContent(): Boolean

    data class PageJson(
        val value: String,
        val message: String? = null,
        val jsonType: JSONType?,
    ) : NVExploreHttpDataPage {
        override val type: String = "JSON"

        /**
         * Always false, whatever value or jsonType holds.
         */
        override fun hasContent(): Boolean {
            return false
        }
    }

    data class PageHtml(
        val url: String,
        val value: String,
    ) : NVExploreHttpDataPage {
        override val type: String = "HTML"

        override fun hasContent(): Boolean {
            return false
        }
    }

    data class PageRaw(
        val value: AnnotatedString,
        val length: Int,
        val searchState: ContentUiState.SearchState,
    ) : NVExploreHttpDataPage {
        /**
         * Computed once, when the page is built, so a raw page holding only whitespace reports no
         * content.
         */
        private val isNotBlank: Boolean = value.isNotBlank()

        override val type: String = "RAW"

        override fun hasContent(): Boolean {
            return isNotBlank
        }
    }
}
