/*
 * Describes one documented deep link: its group, direction, keywords, description and every
 * variant, each variant being a parameter list plus highlighted text. The secondary constructor
 * takes a main variant and extras, puts the main one first, and derives allParameters from the
 * parameters of all variants with repeats dropped. Both classes are Serializable, so every value
 * held in them must serialize as well.
 */
package com.work.app.deepLink

import com.work.app.model.HighlightedText

import java.io.Serializable

data class DeepLinkExample(
    val group: String,
    val variants: List<Item>,
    val keyWords: List<String>,
    val direction: String,
    val description: String,
    val isTechnical: Boolean,
    val allParameters: List<DeepLinkParameter>,
    val availableSinceVersion: String,
) : Serializable {
    data class Item(
        val parameters: List<DeepLinkParameter>,
        val highlightedText: HighlightedText,
    ) : Serializable

    /**
     * collectItems runs twice, so variants and allParameters are built from separate lists with
     * equal contents; with main A and extras [B, C], variants is [A, B, C].
     */
    constructor(
        main: Item,
        extra: List<Item>,
        group: String,
        keyWords: List<String>,
        direction: String,
        description: String,
        isTechnical: Boolean,
        availableSinceVersion: String,
    ) : this(
        group = group,
        variants = collectItems(main, extra),
        keyWords = keyWords,
        direction = direction,
        description = description,
        isTechnical = isTechnical,
        allParameters = collectItems(main, extra).uniqueParameters(),
        availableSinceVersion = availableSinceVersion,
    )

    companion object {
        private fun collectItems(
            main: Item,
            extra: List<Item>,
        ): ArrayList<Item> {
            val list = ArrayList<Item>()
            list += main
            list += extra
            return list
        }

        // Keeps the first parameter for each (type, item, mandatory) combination
        private fun List<Item>.uniqueParameters(): List<DeepLinkParameter> {
            // The set is local, so each call starts empty; the value is not part of the triple, so
            // parameters that differ only in value count as repeats.
            val set: MutableSet<Triple<DeepLinkParameter.Type, DeepLinkParameters.Item, DeepLinkParameter.Mandatory>> =
                mutableSetOf()
            return flatMap { it.parameters }
                .filter {
                    val newRow = Triple(it.type, it.item, it.mandatory)
                    // add returns false for a triple already seen, so filter drops it. The kept
                    // parameters stay in variant order.
                    set.add(newRow)
                }
        }
    }
}
