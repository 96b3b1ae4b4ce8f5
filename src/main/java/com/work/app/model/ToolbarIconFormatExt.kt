/*
 * Maps each toolbar icon kind to a drawable resource id, or to null for NOTHING; the when has no
 * else branch, so a new kind must be mapped here before it compiles.
 */
package com.work.app.model

import com.olimp.app.R

val ToolbarIconFormat.iconResId: Int?
    get() {
        return when (this) {
            ToolbarIconFormat.NOTHING -> null
            ToolbarIconFormat.BACK_BUTTON -> R.drawable.ic_arrow_back
            ToolbarIconFormat.BURGER_BUTTON -> R.drawable.ic_menu
            ToolbarIconFormat.CLOSE -> R.drawable.ic_close_3
        }
    }
