/*
 * Pairs navigation arguments with the Android host that a NavCmd needs: an Activity, or a Context
 * plus a NavHostController for Compose. Each subclass forwards execute to the matching
 * NavCmd.execute overload.
 */
package com.work.app.model

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.navCmd.NavCmd

sealed class ExecuteParams {

	abstract fun execute(navCmd: NavCmd): Any


	data class ViaActivity(
		private val args: Map<String, Any?>,
		val activity: Activity,
	) : ExecuteParams() {
		override fun execute(navCmd: NavCmd): Any =
			navCmd.execute(activity, args)
	}

	data class ViaCompose(
		private val args: Map<String, Any?>,
		val context: Context,
		private val navHostController: NavHostController
	) : ExecuteParams() {
		override fun execute(navCmd: NavCmd): Any =
			navCmd.execute(context, args, navHostController)
	}
}
