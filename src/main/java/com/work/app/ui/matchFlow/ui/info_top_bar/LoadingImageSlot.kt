/*
 * Shows the loading slot of a SubcomposeAsyncImage: the default team logo drawable fills the slot
 * over a 20% white rectangle while the real image is fetched.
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
fun SubcomposeAsyncImageScope.LoadingImageSlot(
    loading: AsyncImagePainter.State.Loading
) {
    // Draws exactly as ErrorImageSlot does, so the user sees the same default logo while waiting
    // as after a failure. Layout settings are inherited from the enclosing image scope.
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
