/*
 * Draws the splash screen as layers in one centered Box: a cropped background image, an optional
 * fading overlay bitmap with a debug label, and a bottom progress bar while loading. A launched
 * effect keyed on the view model hands the model and the effect's coroutine scope to the injected
 * delegate. It then watches the model's next state and calls executeDeeplinkWhenReady on the
 * repository once that state is Next.OpenMain. The rest of the UI reads contract.viewState and
 * contract.loadingFlag directly.
 */
package com.work.app.ui.splashFlow

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.olimp.app.R
import com.work.app.model.toDebugString
import com.work.app.repository.AppsFlyerRepository
import com.work.app.ui.splashFlow.impl.SplashViewModel
import com.work.app.ui.splashFlow.model.Next
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import org.koin.compose.koinInject

@Composable
fun SplashContent(
    modifier: Modifier,
    contract: SplashViewModel,
    delegate: SplashDelegateContract = koinInject(),
    repository: AppsFlyerRepository = koinInject(),
) {
    val context = LocalContext.current

    Box(modifier, contentAlignment = Alignment.Center) {

        // The effect is keyed on contract, so a different view model cancels this coroutine and
        // starts it again. Anything the delegate launches in the passed scope is cancelled with
        // it. start must come first, because collect below does not return while the effect is
        // active.
        LaunchedEffect(contract) {
            delegate.start(contract, this)
            // snapshotFlow emits the current value first and then only changed values.
            // executeDeeplinkWhenReady() therefore runs when next first becomes Next.OpenMain, not on every
            // recomposition.
            snapshotFlow { contract.getNextState() }.collect {
                if (it is Next.OpenMain) {
                    repository.executeDeeplinkWhenReady()
                }
            }
        }
        DisposableEffect(contract) {
            onDispose {
            }
        }

        // The request is rebuilt on each recomposition and loads a bundled drawable through Coil.
        // Box draws children in order, so this image lies beneath everything added after it.
        val request = ImageRequest.Builder(context)
            .data(R.drawable.splash_background)
            .build()

        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // While viewState is null, this whole block is skipped, but the background and the
        // progress bar are still drawn.
        contract.viewState.value?.let { viewState ->
            val disclaimer = viewState.localSplashScreenWrapper
            // bmp is null both when there is no wrapper and when the wrapper holds no bitmap, and
            // both cases show the empty box below.
            val bmp = disclaimer?.bitmap

            // The target state is the bitmap itself, so any change, for example from null to a
            // loaded bitmap, cross-fades the old and new content over 100 ms, with both fades
            // running at once.
            AnimatedContent(
                bmp,
                modifier = Modifier.fillMaxSize(),
                transitionSpec = { fadeIn(tween(100)) togetherWith fadeOut(tween(100)) }
            ) {
                if (it != null) {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // This empty full-size placeholder gives the transition something to fade from
                    // or to when there is no bitmap.
                    Box(Modifier.fillMaxSize())
                }
            }

            // The label needs both the debug flag and a wrapper. It sits below the status bar, on
            // a black background with inner padding.
            if (viewState.isDebugVisible && disclaimer != null) {
                Text(
                    text = disclaimer.toDebugString(),
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(start = horizontalPadding)
                        .background(Color.Black, shape = RectangleShape)
                        .padding(contentPadding),
                    color = Color.Unspecified,
                )
            }

        }

        // The == true check hides the bar for null as well as false. Drawn last, it sits above the
        // images: indeterminate, 4 dp tall, pinned to the bottom, with a transparent track.
        if (contract.loadingFlag.value == true) {
            LinearProgressIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(1f)
                    .height(4.dp),
                trackColor = Color.Transparent,
            )
        }
    }
}
