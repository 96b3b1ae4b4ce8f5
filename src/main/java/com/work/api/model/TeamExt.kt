/*
 * Builds Team values from strings, trimming the name; a null or non-numeric id becomes 0.
 */
package com.work.api.model

fun String.toTeam() = Team(0, name = trim())

infix fun String?.togetherWith(id: String?) = Team(id?.toLongOrNull() ?: 0L, this?.trim() ?: "")
