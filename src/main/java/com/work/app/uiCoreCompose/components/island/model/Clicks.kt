package com.work.app.uiCoreCompose.components.island.model

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Both handlers are optional and get a ValsaDexCallback that may be null.
 */
class Clicks(
    val primaryClick: ((ValsaDexCallback?) -> Unit)? = null,
    val secondaryClick: ((ValsaDexCallback?) -> Unit)? = null
) {
    val tertiaryClick: ((ValsaDexCallback?) -> Unit)? = null
}
