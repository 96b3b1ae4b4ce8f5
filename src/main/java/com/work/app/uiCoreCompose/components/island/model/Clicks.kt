package com.work.app.uiCoreCompose.components.island.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Both handlers are optional and get a FlexibleCallback that may be null.
 */
class Clicks(
    val primaryClick: ((FlexibleCallback?) -> Unit)? = null,
    val secondaryClick: ((FlexibleCallback?) -> Unit)? = null
) {
    val tertiaryClick: ((FlexibleCallback?) -> Unit)? = null
}
