/*
 * Defines a navigation command that can run either against an Activity or inside Compose with a
 * NavHostController. It also carries the metadata used to describe the command: zone, labels,
 * example instances, description and show type.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions

interface NavCmd {
    fun execute(activity: Activity?, args: Map<String, Any?> = mapOf()): Any

    fun execute(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any

    val navOptions: NavOptions? get() = null

    enum class Zone {
        AUTH,
        NOT_AUTH
    }

    val zone: Zone

    val flowLabel: String // name of flow, which is owner of this command
    val uniqueLabel: String
    fun createExample(): NavCmd
    fun createAdditionalExamples(): List<NavCmd> = listOf()

    fun description(): String? = null

    val showType: ShowType

    /**
     * label is the display text; it differs from the constant name for SYSTEM_CALL and
     * POPUP_MESSAGE.
     */
    enum class ShowType(val label: String) {
        DIALOG("DIALOG"),
        SCREEN("SCREEN"),
        SYSTEM_CALL("SYSTEM CALL"),
        POPUP_MESSAGE("POPUP MESSAGE"),
        OTHER("OTHER"),
    }
}
