/*
 * Renders the bonus info bottom sheet as a column with rounded top corners, holding a header with
 * a close button and a lazy list built from the contract's content state. The system back gesture
 * and the close button both report a user-initiated close to the contract. The contract also
 * serves as the callback for list items. The state is collected with lifecycle awareness, so each
 * new value the contract publishes recomposes the list.
 */
package com.work.app.ui.bonusInfoDialogFlow.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.report.event.CloseBonusInfoEvent
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContract
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.theme.contentBottomPadding
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun BonusInfoDialogContent(
    modifier: Modifier = Modifier,
    contract: BonusInfoDialogContract
) {
    // Back presses take the same path as the close button, so both are reported as
    // USER_INTERACTION rather than the default back behaviour.
    BackHandler(onBack = { contract.onCloseBy(CloseBonusInfoEvent.CloseBy.USER_INTERACTION) })
    Column(
        modifier = modifier
            .background(
                color = AppTheme.getAppColorScheme().bottomSheetBackground,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Collection pauses while the lifecycle is below STARTED and resumes afterwards, so
        // updates from the timer are not collected while the sheet is in the background.
        val state by contract.contentState.collectAsStateWithLifecycle()

        DialogHeader(
            showCloseButton = true,
            onClose = { contract.onCloseBy(CloseBonusInfoEvent.CloseBy.USER_INTERACTION) }
        )

        FlexibleLazyColumn(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            items = state.items as List<FlexibleComposeItem>,
            callback = contract,
            contentPadding = PaddingValues(
                start = contentHorizontalPadding,
                end = contentHorizontalPadding,
                bottom = contentBottomPadding,
                top = 0.dp
            )
        )
    }
}
