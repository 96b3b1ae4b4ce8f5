/*
 * Turns deep-link domain objects into the models the screen shows and shares. Each parameter
 * becomes one line of text: its key, then its type, then whether it is required. The key's span is
 * kept for colouring. Each example becomes a ShareElement that joins those lines and links to its
 * first variant without the query.
 */
package com.work.app.ui.deepLinksExampleFlow.model

import com.work.app.deepLink.DeepLinkExample
import com.work.app.deepLink.DeepLinkParameter
import com.work.app.util.parseUri

/**
 * For a required Number parameter with key "id", this gives "id - число, обязательное значение"
 * with key position 0 to 2.
 */
internal fun DeepLinkParameter.toParameterModel(): DeepLinkParameterModel {
    val text = StringBuilder().apply {
        append(item.key)

        append(" - ")
        val typeString = when (type) {
            is DeepLinkParameter.Type.Enum -> "одно из: ${
                type.values.joinToString(
                    separator = ", ",
                    prefix = "[",
                    postfix = "]",
                ) { it }
            }"

            is DeepLinkParameter.Type.Number -> "число"
            is DeepLinkParameter.Type.String -> "строка"
            is DeepLinkParameter.Type.Boolean -> "булево"
        }
        append(typeString)

        append(", ")
        mandatory.let { mandatory ->
            when (mandatory) {
                is DeepLinkParameter.Mandatory.Optional -> {
                    append("опциональное значение, \"${mandatory.defaultValue}\" по умолчанию")
                }

                is DeepLinkParameter.Mandatory.Required -> {
                    append("обязательное значение")
                }
            }
        }

    }.toString()
    // The key is appended first, so its span always starts at 0 and ends at the key's length.
    return DeepLinkParameterModel(
        text = text,
        keyColor = item.color,
        keyPosition = 0 to item.key.length,
    )
}

internal fun DeepLinkExample.toShareElement(): ShareElement {
    // first() throws when variants is empty, so each example needs at least one variant.
    val deeplink = variants.first().highlightedText.allText
    // The link without its query, or null when it can't be parsed
    val forNonTechnicalExamples =
        deeplink
            .parseUri()
            ?.buildUpon()
            ?.clearQuery()
            ?.build()
            ?.toString()
    // Blank parameter text becomes null, and a blank version becomes "unknown". The url falls back
    // to the full link when parsing fails.
    return ShareElement(
        path = direction,
        examples = variants.map { it.highlightedText.allText },
        paramsDescription = allParameters
            .map { it.toParameterModel() }
            .joinToString(
                prefix = "",
                separator = "\n",
                postfix = "",
            ) { it.text }
            .takeIf { it.isNotBlank() },
        description = description,
        isTechnical = isTechnical,
        aliases = keyWords,
        availableSinceVersion = availableSinceVersion.ifBlank { "unknown" },
        url = forNonTechnicalExamples ?: deeplink,
    )
}
