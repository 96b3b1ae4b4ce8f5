/*
 * Shows a QR code for the given text, loaded through Coil's AsyncImage, with a cross-fade whenever
 * the image request changes. The styling inputs (logo, its size and padding, colors and finder
 * pattern) go through QrOptionsConfigurer into vector options, which are remembered. Those options
 * and the text then build a remembered ImageRequest. That request is the AnimatedContent target,
 * so only a changed input produces a new image and a fade.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.github.bririria.customqrgenerator.QrData
import com.github.bririria.customqrgenerator.vector.QrCodeDrawable
import com.github.bririria.customqrgenerator.vector.createQrVectorOptions
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import app.compose.widgets.QrOptionsConfigurer

@Composable
fun QrCode(
    text: String,
    modifier: Modifier,
    showLogo: Boolean = false,
    logoResId: Int = R.drawable.icc_app_logo,
    logoSize: Float = 0.3f,
    logoPadding: Float = 0.15f,
    primaryColor: Color = Color.Unspecified,
    secondaryColor: Color = AppTheme.appColorScheme.secondary,
    withFinderPattern: Boolean = false
) {
    val context = LocalContext.current
    val localContext = LocalContext.current
    // The options are rebuilt whenever any of their inputs change
    val options = remember(
        showLogo, logoResId, withFinderPattern, localContext,
        logoSize, logoPadding, primaryColor, secondaryColor
    ) {
        // The logo resource is passed only when showLogo is true, otherwise null, while logoSize
        // and logoPadding are passed either way.
        createQrVectorOptions(
            QrOptionsConfigurer(
                if (showLogo) logoResId else null,
                withFinderPattern,
                localContext,
                logoSize,
                logoPadding,
                primaryColor,
                secondaryColor
            )
        )
    }
    // Keyed on text, context and options, so the same inputs keep the same request and AnimatedContent sees
    // no new target, so it does not fade.
    val request = remember(text, context, options) {
        // The request's data is a QrCodeDrawable built from the text wrapped as QrData.Url, so
        // Coil is handed the drawable itself as the model.
        ImageRequest.Builder(context)
            .data(QrCodeDrawable(QrData.Url(text), options))
            .build()
    }
    // Each new request instance is a new target state, and the old and new images fade out and in
    // at the same time; contentDescription is null, so the image has no spoken label.
    AnimatedContent(
        targetState = request,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "qrCodeChange"
    ) { qrRequest ->
        AsyncImage(model = qrRequest, contentDescription = null)
    }
}
