/*
 * Maps a navigation style to its screen and tests which style is set; the tests take a nullable
 * receiver.
 */
package com.work.app.model

val UINavigationStyle.screen: Screen
    get() = when (this) {
        UINavigationStyle.BOTTOM_MENU -> Screen.BOTTOM_MENU
        UINavigationStyle.BURGER_MENU -> Screen.BURGER_MENU
    }

/**
 * A null style yields false here and in isBurgerStyle.
 */
fun UINavigationStyle?.isBottomStyle(): Boolean {
    return this == UINavigationStyle.BOTTOM_MENU
}

fun UINavigationStyle?.isBurgerStyle(): Boolean {
    return this == UINavigationStyle.BURGER_MENU
}
