/*
 * Lists two page kinds, V_SPORTS and FAST_GAMES, with no attached data.
 */
package com.work.api.model

enum class WebGamePage {
    V_SPORTS,
    FAST_GAMES
}
