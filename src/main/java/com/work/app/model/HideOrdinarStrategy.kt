/*
 * Enumerates three hide strategies, from UI only to UI, data and delete.
 */
package com.work.app.model

enum class HideOrdinarStrategy {
    UI,
    UI_AND_DATA,
    UI_AND_DATA_AND_DELETE,
}
