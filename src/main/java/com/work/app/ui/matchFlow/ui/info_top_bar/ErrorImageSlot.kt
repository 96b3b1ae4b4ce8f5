/*
 * Shows the error slot of a SubcomposeAsyncImage after loading fails: the default team logo
 * drawable fills the slot over a 20% white rectangle.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import com.olimp.app.R

@Composable
fun SubcomposeAsyncImageScope.ErrorImageSlot(
    error: AsyncImagePainter.State.Error
) {
    // Description, alignment, scale and alpha come from the enclosing SubcomposeAsyncImageScope,
    // so the fallback uses the same settings the parent image was given.
    Image(
        painter = painterResource(id = R.drawable.icc_default_team_logo),
        contentDescription = contentDescription,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White.copy(alpha = 0.2f), RectangleShape),
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha
    )
}
