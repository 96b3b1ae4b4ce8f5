/*
 * Lists the six casino page kinds; TOURNAMENT and TOURNAMENTS are two separate values.
 */
package com.work.api.model

enum class CasinoPageType {
    GAME,
    BONUS,
    CATEGORY,
    PROMOTION,
    TOURNAMENT,
    TOURNAMENTS
}
