/*
 * The two actions the unauthorized prompt's buttons trigger.
 */
package com.work.app.uiCoreCompose.components.unauthorized

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface UnauthorizedContract : FlexibleCallback {

    fun register()

    fun logIn()
}
