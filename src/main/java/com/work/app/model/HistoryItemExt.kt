/*
 * Prefixes an item's number with a hash, e.g. "#42"; null stays null.
 */
package com.work.app.model

import com.work.api.model.HistoryItem

val HistoryItem.stringNumber: String? get() = number?.let { "#" + it }
