/*
 * Pops the Compose back stack one entry at a time until the current screen is the only entry that
 * is not a NavGraph. The Activity path does nothing and returns false.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController

class PopupUntilRootNavCmd: AbstractNavCmd() {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SYSTEM_CALL
    override val flowLabel = "Other group"
    override val uniqueLabel: String = "Navigate through the stack until the root is reached. Only works with compose!"
    override fun createExample(): NavCmd = this
    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Boolean {
        while (true) {
            // The stack is reread on each pass. For example, with [graph, Home, A, B], B is
            // popped, then A, and the loop stops at [graph, Home] because only a NavGraph lies
            // below Home.
            val startDestination = navHostController.currentBackStack.value
                .reversed()
                .drop(1) // пропускаем текущий экран
                .asSequence()
                .firstOrNull { it.destination !is NavGraph }
            if (startDestination == null) break

            navHostController.popBackStack() // возвращаемся до корня
        }

        return true
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Boolean = false
}
