/*
 * Shows a "Test mode" switch row on the secret screen, bound to a TestModeState. Toggling the
 * switch and clicking the row both call setLoading on the callback cast to SecretContract. The
 * state's divider flag picks both the island divider mode and the switch's own divider.
 */
package com.work.app.ui.secret.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.work.app.ui.secret.SecretContract
import com.work.app.ui.secret.model.TestModeState
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.defaultIslandCardDivider
import com.work.app.uiCoreCompose.components.island.model.ApplyIslandCardDivider
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.components.settings.changeableSetting
import com.work.app.uiCoreCompose.horizontalPadding

internal data class SecretTestModeItem(
		val testModeState: TestModeState,
) : FlexibleIslandItem(
		paddingValues = horizontalPadding,
		applyIslandCardDivider = if (testModeState.divider) ApplyIslandCardDivider.Default else ApplyIslandCardDivider.Value,
) {
		/**
		 * Every instance shares this id, the class's fully qualified name.
		 */
		override val itemId = SecretTestModeItem::class.java.name
		
		@Composable
		override fun ComposeContent(
				modifier: Modifier,
				callback: FlexibleCallback?,
				position: FlexibleItemPosition,
		) {
				// Hard cast: it throws if the callback is null or of another type.
				callback as SecretContract
				
				// The switch reports its new checked value, which goes straight to setLoading.
				changeableSetting(
						name = "Test mode",
						checked = testModeState.checked,
						onCheckedChanged = { callback.setLoading(it) },
						modifier = modifier
								.testTag("button:tech_test_mode")
								.fillMaxWidth(),
						divider = if (testModeState.divider) defaultIslandCardDivider else null
				)
		}
		
		override fun getClicks(callback: FlexibleCallback?): Clicks? {
				val contract = callback as? SecretContract ?: return null
				// A row click requests the opposite of the current checked state, e.g. checked
				// true sends false.
				return Clicks({ contract.setLoading(!testModeState.checked) })
		}
}
