/*
 * Builds the content lambda for an AnimatedVisibility block that shows the balloon icon on the end
 * edge of an enclosing Box, vertically centred. A tap runs the MatchViewModelAction built from the
 * view model and the code 4.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import app.match.MatchViewModelAction
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.uiCoreCompose.components.click.smartClickable

internal fun ActionsTopBarBalloonIcon(
    boxScope: BoxScope,
    viewModel: MatchViewModel
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_balloon),
        contentDescription = null,
        modifier = with(boxScope) {
            // align is only available inside BoxScope, which is why the modifier is built within
            // with(boxScope). size(44dp) comes before padding(10dp), giving a 44dp touch target
            // around a 24dp drawn icon (44 - 2×10).
            Modifier
                .align(Alignment.CenterEnd)
                .size(44.dp)
                .smartClickable(onClick = MatchViewModelAction(viewModel, 4))
                .padding(10.dp)
        },
        tint = Color.White
    )
}
