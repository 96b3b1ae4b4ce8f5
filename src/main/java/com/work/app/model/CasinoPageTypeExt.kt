/*
 * Parses a string into a CasinoPageType by case-insensitive name match, so "game" and "GAME" both
 * match; null or unmatched input falls back to GAME.
 */
package com.work.app.model

import com.work.api.model.CasinoPageType

fun String?.toCasinoPageType(): CasinoPageType {
    if (this == null) return CasinoPageType.GAME
    val casinoPageTypes = CasinoPageType.entries
    var casinoPageType = CasinoPageType.GAME
    for (pageType in casinoPageTypes) {
        if (pageType.name.equals(this, ignoreCase = true)) {
            casinoPageType = pageType
            break
        }
    }
    return casinoPageType
}
