/*
 * Declares three constants, SINGLE, PLURAL and PLURAL_2, in that ordinal order.
 */
package com.work.app.model

enum class Numeral {
    SINGLE,
    PLURAL,
    PLURAL_2,
}
