/*
 * Picks the top spacing for the sign-in screen from the launching activity's intent.
 */
package com.work.app.ui.authorization.composables

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Composable
internal fun getTopInset() = run {
	val activity = LocalActivity.current
	remember(activity) {
		// Gives 32dp only when "opened_at_launch" is true in the "arguments_bundle" extra. A
		// missing activity, bundle or key gives 8dp.
		val hasTopBarOption = activity?.intent?.getBundleExtra("arguments_bundle")?.getBoolean(
			"opened_at_launch",
			false
		) ?: false
		(if (!hasTopBarOption) 8 else 32).dp
	}
}
