/*
 * Provides four ready-made composable lambdas, each created once as a field of this object and
 * then reused. Three draw QrCode at 150 dp from the same text, with different colours, cell
 * shapes, logo and start progress. One of them keeps its text in remembered state that a coroutine
 * rewrites. The fourth shows a Coil ImageRequest.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.delay
import kotlin.random.Random

@Suppress("FunctionName")
internal object ComposableSingletonsQrCode {

    // Replaces the query value with a random number every five seconds
    @JvmField val animatedQrCodeLambda: @Composable () -> Unit = {
        var text by remember { mutableStateOf("https://sentry.example/organizations/sample/issues/?query=0123456789abcdef0123456789abcdef") }
        LaunchedEffect(true) {
            // The loop does not end by itself: the cancellable delay stops it when the effect
            // leaves composition, and the constant key keeps recomposition from restarting it.
            while (true) {
                delay(5000)
                // Everything up to the last '=' is kept and a new number is appended, so the text
                // always ends in one value, e.g. ...?query=0123... becomes ...?query=-42. The
                // number can be negative.
                text = text.substringBeforeLast("=") + "=" + Random.nextInt()
            }
        }
        QrCode(
            text = text,
            modifier = Modifier.Companion.size(150.dp),
            color = AppTheme.appColorScheme.brand,
            removeSafeZone = true,
        )
    }

    /**
     * Same settings as the animated lambda but without state, so the code never changes.
     */
    @JvmField val plainQrCodeLambda: @Composable () -> Unit = {
        QrCode(
            text = "https://sentry.example/organizations/sample/issues/?query=0123456789abcdef0123456789abcdef",
            modifier = Modifier.Companion.size(150.dp),
            color = AppTheme.appColorScheme.brand,
            removeSafeZone = true,
        )
    }

    /**
     * The brand-coloured column sits behind three codes that use QrCode's default colour, spaced
     * 12 dp apart.
     */
    @JvmField val qrCodeVariantsLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(
                    color = AppTheme.appColorScheme.brand,
                    shape = RectangleShape,
                ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            QrCode(
                text = "https://sentry.example/organizations/sample/issues/?query=0123456789abcdef0123456789abcdef",
                modifier = Modifier.Companion.size(150.dp),
            )
            // This differs from the first variant only by circular cells and a start progress of
            // 0.25.
            QrCode(
                text = "https://sentry.example/organizations/sample/issues/?query=0123456789abcdef0123456789abcdef",
                modifier = Modifier.Companion.size(150.dp),
                circlesInsteadOfSquares = true,
                startProgress = .25f,
            )
            // This adds a drawable logo to the circular variant and uses a negative start
            // progress.
            QrCode(
                text = "https://sentry.example/organizations/sample/issues/?query=0123456789abcdef0123456789abcdef",
                modifier = Modifier.Companion.size(150.dp),
                circlesInsteadOfSquares = true,
                logo = R.drawable.icc_favourite_action_selected,
                startProgress = -.2f,
            )
        }
    }

    /**
     * The receiver limits this lambda to places that supply an AnimatedContentScope. The image
     * fills the space and, having no description, is skipped by accessibility services.
     */
    @JvmField val qrCodeLambda: @Composable AnimatedContentScope.(ImageRequest) -> Unit = { request ->
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
