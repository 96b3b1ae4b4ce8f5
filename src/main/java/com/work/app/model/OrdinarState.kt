/*
 * Three states, where SHOWN_AND_BETTING pairs the shown state with betting.
 */
package com.work.app.model

enum class OrdinarState {
    SHOWN,
    HIDDEN,
    SHOWN_AND_BETTING
}
