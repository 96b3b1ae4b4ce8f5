/*
 * Serializable record of one deep link for sharing: its path, example links, parameter text,
 * aliases, version and url. The secondary constructor leaves out bundleName and fills in a fixed
 * value; the mapping code builds elements this way.
 */
package com.work.app.ui.deepLinksExampleFlow.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ShareElement(
    val aliases: List<String>,
    val availableSinceVersion: String,
    val bundleName: String,
    val description: String,
    val examples: List<String>,
    val paramsDescription: String?,
    val path: String,
    val isTechnical: Boolean,
    val url: String,
) {
    /**
     * This constructor takes every field except bundleName, so callers never set the package name
     * themselves.
     */
    constructor(
        aliases: List<String>,
        availableSinceVersion: String,
        description: String,
        examples: List<String>,
        paramsDescription: String?,
        path: String,
        isTechnical: Boolean,
        url: String,
    ) : this(
        aliases = aliases,
        availableSinceVersion = availableSinceVersion,
        description = description,
        examples = examples,
        paramsDescription = paramsDescription,
        path = path,
        isTechnical = isTechnical,
        url = url,
        bundleName = "com.example.app",
    )
}
