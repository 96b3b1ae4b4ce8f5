/*
 * Draws a Compose-only list row of 4 dp empty space in both directions. Every instance reports
 * itemId "1" and the same index, so instances cannot be told apart by id.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

class ListThinOffsetItem(): FlexibleComposeItem {

    fun isClickable(): Boolean = false

    /**
     * Class does not override hashCode, so this value is the same for all instances within one
     * process but is not a fixed number across runs.
     */
    override fun getIndex() = ListThinOffsetItem::class.java.hashCode()

    fun isSwipeable(): Boolean = false

    override val itemId: Any get() {
        return "1"
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        Spacer(modifier = modifier.size(4.dp))
    }

}
