/*
 * Bundles a list of tech info categories with a single TechInfoStatus for the whole set.
 */
package com.work.app.model

data class TechInfo(
    val categories: List<TechInfoCategory>,
    val techInfoStatus: TechInfoStatus
)
