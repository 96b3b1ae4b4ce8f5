/*
 * Navigation layouts, each tied to a string resource id for its label.
 */
package com.work.app.model

import com.olimp.app.R

enum class UINavigationStyle(private val nameResId: Int) {
    BOTTOM_MENU(R.string.bottom_menu),
    BURGER_MENU(R.string.side_menu),

    ;

    companion object {
        /**
         * A null or unknown name, including wrong case, returns null instead of throwing, since
         * every Throwable from valueOf is caught.
         */
        fun tryValueOf(name: String?): UINavigationStyle? {
            name ?: return null
            return try {
                valueOf(name)
            } catch (e: Throwable) {
                return null
            }
        }
    }
}
