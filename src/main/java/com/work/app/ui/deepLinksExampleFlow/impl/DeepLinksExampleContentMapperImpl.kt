/*
 * Prepares deep link examples once, at construction, and then filters them into screen items on
 * each request. The init block drops variants that start with "http" and any example left with no
 * variants. It then orders each example's parameters and the examples themselves, puts the
 * distinct keywords in display order, and counts the remaining variants. getDisplayFormat and
 * buildItems return these precomputed results, while buildContentState filters the precomputed
 * list by the selected keywords and the search text on every call.
 */
package com.work.app.ui.deepLinksExampleFlow.impl

import android.graphics.Paint
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkExample
import com.work.app.deepLink.KeyWordsSet
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.ui.common.item.MatchNoFiltersItem
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExampleContentMapper
import com.work.app.ui.deepLinksExampleFlow.item.ExampleItem
import com.work.app.ui.deepLinksExampleFlow.model.ContentUiState
import com.work.app.ui.deepLinksExampleFlow.model.DisplayFormatDeepLinksData
import com.work.app.ui.deepLinksExampleFlow.model.toParameterModel
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.containsStringIgnoreCase

internal class DeepLinksExampleContentMapperImpl(
    deepLinkAnalyzer: DeepLinkAnalyzer
)
    : DeepLinksExampleContentMapper {

    private val displayFormat: DisplayFormatDeepLinksData
    private val sortedKeyWords: List<String>

    /**
     * Used only in init to measure the drawn width of parameter keys. It must stay declared above
     * the init block because initializers run in declaration order.
     */
    private val paint = Paint().apply {
        textSize = 30.0f
    }

    init {
        val data: List<DeepLinkExample> = deepLinkAnalyzer.getExamples()
            .mapNotNull { item ->
                val variants = item.variants
                    .filterNot { it.highlightedText.allText.startsWith("http") }
                    .sortedBy { it.highlightedText.allText }
                // If every variant of an example starts with "http", mapNotNull drops the example,
                // so it is missing from the list, the keyword set and totalCount.
                if (variants.isNotEmpty()) {
                    // Parameters are ordered by the drawn width of their key, not alphabetically,
                    // so "id" comes before a wider key. sortedBy is stable, so ties keep their
                    // order.
                    item.copy(
                        variants = variants,
                        allParameters = item.allParameters.sortedBy { paint.measureText(it.item.key) }
                    )
                } else {
                    null
                }
            }
        val allKeyWords: MutableList<String> = mutableListOf()
        data.forEach { item ->
            allKeyWords.addAll(item.keyWords)
        }
        val keyWordsWithoutOtherLetters: MutableList<String> = mutableListOf()
        val keyWordsRussian: MutableList<String> = mutableListOf()
        val keyWordsDoNotUse: MutableList<String> = mutableListOf()
        // distinct removes duplicates across examples. Each keyword goes into exactly one group,
        // and the do-not-use check wins over the first-letter check. An empty keyword goes into
        // the plain group.
        allKeyWords.distinct().forEach { allKeyWord ->
            if (KeyWordsSet.doNotUseKeywords.contains(allKeyWord)) {
                keyWordsDoNotUse.add(allKeyWord)
            } else if (allKeyWord.isNotEmpty() && RUSSIAN_LETTERS.contains(allKeyWord.first(), ignoreCase = true)) {
                keyWordsRussian.add(allKeyWord)
            } else {
                keyWordsWithoutOtherLetters.add(allKeyWord)
            }
        }
        keyWordsRussian.sort()
        keyWordsWithoutOtherLetters.sort()
        // Do-not-use keywords come first in first-seen order, then the other keywords sorted, then
        // sorted keywords whose first letter is in RUSSIAN_LETTERS.
        sortedKeyWords = keyWordsDoNotUse + keyWordsWithoutOtherLetters + keyWordsRussian
        // Technical examples are moved to the end of the list
        val items: List<DeepLinkExample> = data.sortedBy {
            // A technical example with direction "a" sorts as "zzzzza", after a non-technical one
            // with direction "b". Technical examples are still ordered by direction among
            // themselves.
            if (it.isTechnical) "zzzzz" + it.direction else it.direction
        }
        // This counts variants, not examples: examples with 3 and 2 remaining variants give 5.
        val totalCount: Int = data.sumOf { it.variants.size }
        displayFormat = DisplayFormatDeepLinksData(
            totalCount = totalCount,
            list = items
        )
    }

    override fun getDisplayFormat(): DisplayFormatDeepLinksData {
        return displayFormat
    }

    override fun buildItems(): List<String> {
        return sortedKeyWords
    }

    override fun buildContentState(query: String, applyKeyWords: Set<String>): ContentUiState {
        val items: MutableList<FlexibleComposeItem> = mutableListOf()
        // CrutchPointItem always leads the list, even when nothing matches.
        items.add(CrutchPointItem)
        // With no keywords selected, this filter passes everything. Otherwise an example needs at
        // least one keyword for which containsStringIgnoreCase reports a match with the selected
        // set.
        val currentData: List<DeepLinkExample> = displayFormat.list
            .filter { applyKeyWords.isEmpty() || it.keyWords.countMatchingKeyWords(applyKeyWords) > DEFAULT_COUNT }
            .filter {
                if (query.isNotEmpty()) {
                    // The query is split on single spaces and empty pieces are dropped, so "open
                    // card" gives {"open", "card"}.
                    val textInputKeyWords: Set<String> = query
                        .split(" ")
                        .filter { it.isNotEmpty() }
                        .toSet()
                    val rating: Int = it.keyWords.countMatchingKeyWords(setOf(query))
                    val ratingKeyWords: Int = it.keyWords.countMatchingKeyWords(textInputKeyWords)
                    val matchParameters: Boolean = it.allParameters
                        .map { it.toParameterModel() }
                        .joinToString("\n") { it.text }
                        .contains(query, ignoreCase = true)
                    val matchDescription: Boolean = it.description.contains(query, ignoreCase = true)
                    val countExample: Int = it.variants.count { item -> item.highlightedText.allText.contains(query, ignoreCase = true) }

                    // One hit is enough to keep the example. The whole query or any single word
                    // can match the keywords, or the untrimmed query can appear in the parameter
                    // text, the description or any variant text, ignoring case.
                    if (
                        rating > DEFAULT_COUNT
                        || ratingKeyWords > DEFAULT_COUNT
                        || matchParameters
                        || matchDescription
                        || countExample > DEFAULT_COUNT
                    ) {
                        return@filter true
                    }

                    return@filter false

                } else {
                    // An empty query keeps every example that passed the keyword filter.
                    return@filter true
                }
            }
        if (currentData.isEmpty()) {
            items.add(MatchNoFiltersItem)
        } else {
            currentData.forEach {
                items += ExampleItem(
                    deepLinkExample = it,
                    query = query
                )
            }
        }
        return ContentUiState(items)
    }

    companion object {

        private const val DEFAULT_COUNT = 0

        private const val RUSSIAN_LETTERS =
            "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f"

        private fun List<String>.countMatchingKeyWords(mathKeys: Set<String>): Int {
            return count { it.containsStringIgnoreCase(mathKeys) }
        }

    }

}
