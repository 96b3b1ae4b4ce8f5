/*
 * Picks the header body of the pin-code screen from its type: a spinner while loading, the dots
 * row, or a green check on success. Because it is an AnimatedContentScope extension, it can only
 * be called inside an AnimatedContent content lambda.
 */
package com.work.app.ui.qlFlow.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.qlFlow.PinCodeContract
import com.work.app.ui.qlFlow.PinCodeViewState
import com.work.app.uiCoreCompose.theme.colors.indicatorColor
import com.work.app.uiCoreCompose.theme.colors.green

@Composable
internal fun AnimatedContentScope.HeaderAnimatedContent(
    type: PinCodeViewState.Header.Type,
    contract: PinCodeContract,
) {
    when (type) {
        is PinCodeViewState.Header.Type.Loading -> {
            // Loading and Success both use a centered 32 dp box, so switching between them keeps
            // the same header footprint.
            Box(
                modifier = Modifier.size(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                // progressSemantics marks the 24 dp spinner as indeterminate progress for
                // accessibility services, and the spinner sits centered with 4 dp to spare on each
                // side.
                CircularProgressIndicator(
                    modifier = Modifier
                        .progressSemantics()
                        .size(24.dp),
                    color = indicatorColor,
                    strokeWidth = 3.dp,
                )
            }
        }

        is PinCodeViewState.Header.Type.Dots -> DotsComponent(
            content = type,
            pinCodeContract = contract,
        )

        is PinCodeViewState.Header.Type.Success -> Box(
            modifier = Modifier.size(32.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription leaves the check icon out of accessibility announcements.
            Icon(
                modifier = Modifier.size(32.dp),
                painter = painterResource(R.drawable.ic_done),
                contentDescription = null,
                tint = green,
            )
        }
    }
}
