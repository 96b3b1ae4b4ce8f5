/*
 * Describes a command that resolves stories from a deep link without requiring authorization. Both
 * execute entry points delegate to concreteExecute. That method passes the story ids and the
 * analytics bundle to the stories deep-link executor, then returns true.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context

import androidx.navigation.NavHostController

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.KoinHelper

/**
 * Because this is a data class, two commands compare equal when their ids lists and their
 * analytics bundles are equal.
 */
data class StoriesDeepLinkNavCmd(
    private val ids: List<String>,
    private val deeplinkAnalyticsBundle: DeeplinkAnalyticsBundle,
) : AbstractNavCmd() {

	override val zone = Zone.NOT_AUTH
	override val showType = ShowType.OTHER
	override val flowLabel = "Promotions group"
	override val uniqueLabel = "Resolve stories from deep-link"

	override fun createExample(): NavCmd = EXAMPLE

	private fun concreteExecute(): Any {
		KoinHelper.storiesDeepLinkExecutor.execute(ids, deeplinkAnalyticsBundle)

		return true
	}

	override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute()

	override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any = concreteExecute()

	companion object {
		private val EXAMPLE = StoriesDeepLinkNavCmd(
			ids = listOf("test1", "test2", "test3"),
			deeplinkAnalyticsBundle = DeeplinkAnalyticsBundle(
				DeepLinkAnalyzer.CallFromSource.INTERNAL,
				null,
				null,
			),
		)
	}
}
