/*
 * Four plain constants, NOT, DRAW, FIRST and SECOND, with no stored values.
 */
package com.work.app.model

enum class IsMainStake {
    NOT,
    DRAW,
    FIRST,
    SECOND
}
