/*
 * A navigation command that navigates nowhere. Both execute overloads ignore their arguments and
 * run concreteExecute, which calls KoinHelper.apiScope.initAll().
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context

import androidx.navigation.NavHostController

import com.work.app.model.KoinHelper

import java.io.Serializable

data class CleanNetworkInstancesNavCmd(private val field: Int = 0) : NavCmd, Serializable {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.OTHER

    override val flowLabel = "Technical group"
    override val uniqueLabel = "Clean network instances"

    override fun description() = "Try to clean all network instances"
    /**
     * createExample returns this same instance. The field constructor value defaults to 0.
     */
    override fun createExample(): NavCmd = this

    private fun concreteExecute() {
        KoinHelper.apiScope.initAll()
    }

    /**
     * activity may be null, since no argument is read. Both overloads return Unit.
     */
    override fun execute(activity: Activity?, args: Map<String, Any?>) = concreteExecute()

    override fun execute(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ) = concreteExecute()
}
