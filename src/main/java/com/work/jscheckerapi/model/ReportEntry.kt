/*
 * Pairs a URL with a Long timestamp; the data class derives equality and hashing from both fields.
 */
package com.work.jscheckerapi.model

import java.io.Serializable

data class ReportEntry(
    val url: String,
    val timestamp: Long
) : Serializable
