/*
 * Shows an unauthorized prompt with log-in and register actions as a list row. Content uses the
 * list callback as the UnauthorizedContract when the callback implements it. Otherwise it builds a
 * contract with rememberUnauthorizedCallback, whose actions cast the current Context to
 * UnauthorizedContract and call logIn or register, doing nothing if the context does not implement
 * it.
 */
package com.work.app.ui.common.item

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.work.app.model.Screen
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedComponent
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.rememberUnauthorizedCallback

data class NeedAuthItem(
	val screen: Screen?
) : FlexibleComposeItem {

	/**
	 * Index and itemId are derived from the class alone, so every NeedAuthItem instance gets the
	 * same values.
	 */
	override fun getIndex() = this::class.java.hashCode()

	override val itemId = this::class.java.name

	/**
	 * The row is neither enabled nor selectable as a list item; its actions run only through the
	 * contract.
	 */
	override fun isEnabled() = false

	override fun isSelectable() = false

	@Composable
	override fun Content(
		modifier: Modifier,
		callback: FlexibleCallback?,
		position: FlexibleItemPosition
	) {
		val context = LocalContext.current
		// Falls back to a locally built contract when the list callback does not handle auth actions
		val contract = (callback as? UnauthorizedContract) ?: run {
			// Keyed on this item and the context, so these lambdas, and the contract built from
			// them, are rebuilt when either one changes.
			val onLogInClick = remember(this, context) { { onLogInClick(context) } }
			val onRegisterClick = remember(this, context) { { onRegisterClick(context) } }
			rememberUnauthorizedCallback(context, onLogInClick, onRegisterClick)
		}

		UnauthorizedComponent(
			modifier = modifier
				.fillMaxWidth(),
			contract = contract
		)
	}

	private fun onLogInClick(context: Context) {
		(context as? UnauthorizedContract)?.logIn()
	}

	private fun onRegisterClick(context: Context) {
		(context as? UnauthorizedContract)?.register()
	}
}
