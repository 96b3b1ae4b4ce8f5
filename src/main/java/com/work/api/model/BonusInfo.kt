/*
 * Bonus record with a required HTML link and an optional PDF link.
 */
package com.work.api.model

import java.io.Serializable

data class BonusInfo(
    val id: String,
    val pdfUrl: String?,
    val htmlUrl: String,
) : Serializable
