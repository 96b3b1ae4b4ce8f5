/*
 * Builds the content lambda for an AnimatedVisibility block that shows the balloon icon turned
 * upside down. A tap runs the MatchViewModelAction built from the view model and the code 3.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import app.match.MatchViewModelAction
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.uiCoreCompose.components.click.smartClickable

/**
 * rotate(180f) flips the drawing. As with the unrotated balloon, size(44dp) followed by
 * padding(10dp) keeps a 44dp tap area around a 24dp icon.
 */
internal fun ActionsTopBarRotatedBalloonIcon(
    viewModel: MatchViewModel
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_balloon),
        contentDescription = null,
        modifier = Modifier
            .rotate(180f)
            .size(44.dp)
            .smartClickable(onClick = MatchViewModelAction(viewModel, 3))
            .padding(10.dp),
        tint = Color.White
    )
}
