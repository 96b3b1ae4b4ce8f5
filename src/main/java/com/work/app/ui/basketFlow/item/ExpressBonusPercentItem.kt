package com.work.app.ui.basketFlow.item

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.body16Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * One step of the express bonus scale that ExpressBonusItem lays over its progress bar: the
 * percent reached, the current one (named with a plus) or one still ahead.
 */
data class ExpressBonusPercentItem(
    val percent: Int,
    val type: Type,
    val name: String,
) : FlexibleComposeItem {

    enum class Type {
        PAST,
        CURRENT,
        FUTURE,
    }

    /** One step per percent on a scale. */
    override val itemId: Any get() = percent

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(
                text = name,
                color = if (type == Type.FUTURE) AppTheme.appColorScheme.textSecondary else AppTheme.appColorScheme.textPrimary,
                style = if (type == Type.CURRENT) body16Bold else body14Medium,
            )
        }
    }
}
