/*
 * Names the bonus strategy kinds; the top-level getter always resolves to USUAL.
 */
package com.work.app.model

enum class ExpressBonusStrategyConfig {
    NONE,
    USUAL,
    EXTRA
}


val expressBonusStrategyConfig
    get() = "USUAL".let { name ->
        ExpressBonusStrategyConfig.valueOf(name)
    }
