package com.work.app.uiCoreCompose.components.unauthorized

import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * UnauthorizedComponent calls these from its two buttons.
 */
interface UnauthorizedContract : ValsaDexCallback {

    fun register()

    fun logIn()
}
