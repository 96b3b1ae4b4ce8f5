/*
 * Holds the SDK's single process-wide LiveChat. initialize checks the license, builds a network
 * client and a services factory from the Application, and stores a new instance with the app
 * lifecycle scope. After that, instance returns the stored object, and it throws if initialize has
 * not run yet.
 */
package com.sellanor.chatsdk

import android.app.Application
import android.net.Uri
import android.webkit.ValueCallback
import com.sellanor.chatsdk.src.core.LiveChatViewLifecycleScope
import com.sellanor.chatsdk.src.core.managers.SessionManagerImpl
import com.sellanor.chatsdk.src.data.core.KtorNetworkClient
import com.sellanor.chatsdk.src.domain.interfaces.managers.AppScopedLiveChatViewManager
import com.sellanor.chatsdk.src.domain.models.BuildInfo
import com.sellanor.chatsdk.src.domain.models.CustomerInfo
import com.sellanor.chatsdk.src.utils.JsonProvider
import com.work.app.other.ApplicationServicesFactory
import kotlin.jvm.Volatile

class LiveChat private constructor(
    val license: String,
    internal val networkClient: KtorNetworkClient,
    val appHelper: ApplicationServicesFactory
) {

	// Simple session manager
	internal val sessionManager = SessionManagerImpl()
	var customerInfo: CustomerInfo? = null
	var groupId: String? = null

	var sessionId: String? = null
	lateinit var lifecycleScope: LiveChatViewLifecycleScope

	// Chat UI callbacks
	var fileChooserCallback: ValueCallback<Array<Uri>>? = null

	// Resolved on first access
	internal val appServices by lazy { appHelper.invoke() as AppScopedLiveChatViewManager }

	companion object {
		/**
		 * Volatile so that threads reading instance see the object written inside the synchronized
		 * block.
		 */
		@Volatile
		private var INSTANCE: LiveChat? = null

		fun initialize(license: String, context: Application) {
			// isBlank also rejects strings made only of whitespace.
			if (license.isBlank()) {
				throw IllegalArgumentException("License cannot be empty")
			}

			// Each call replaces any earlier instance; the lock keeps concurrent calls from
			// interleaving.
			synchronized(this) {
				val networkClient = KtorNetworkClient(JsonProvider.json, BuildInfo(), context)
				INSTANCE = LiveChat(license, networkClient, ApplicationServicesFactory(context, 1))
					.also {
						// Set inside also, before the assignment, so the lateinit scope is ready
						// before any caller can get the instance.
						it.lifecycleScope = LiveChatViewLifecycleScope.APP
					}
			}
		}

		val instance: LiveChat
			get() = INSTANCE ?: throw IllegalStateException("SDK not initialized. Call initialize() first")
	}
}
