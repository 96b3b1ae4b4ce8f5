/*
 * Logout cause with an analytics value; only automatic logouts may lack a screen.
 */
package com.work.app.model

sealed class LogOutBy(val analyticsValue: String) {
    abstract val screen: Screen?

    data class Auto(override val screen: Screen?) : LogOutBy("auto")
    data class Manually(override val screen: Screen) : LogOutBy("manual")
}
