/*
 * An empty item of fixed width and height, identified by its id string; as a data class, its
 * equality and hash cover id, width and height.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

data class SpacerComposeItem(
	val id: String,
	val width: Dp,
	val height: Dp = 1.dp
) : FlexibleComposeItem {
	
	override val itemId: Any get() {
		return id
	}

	fun isClickable(): Boolean = false

	/**
	 * The class hash is the same for every spacer instance in one process, but it is not
	 * guaranteed to stay the same across runs.
	 */
	override fun getIndex(): Int = SpacerComposeItem::class.java.hashCode()

	fun hasBackground(): Boolean = false
	
	@Composable
	override fun Content(
		modifier: Modifier,
		callback: FlexibleCallback?,
		position: FlexibleItemPosition
	) {
		// The passed modifier is not applied; the spacer is sized only by its own dimensions
		Spacer(modifier = Modifier.size(width = width, height = height))
	}
}
