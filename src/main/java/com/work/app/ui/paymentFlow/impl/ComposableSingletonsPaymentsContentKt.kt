/*
 * Holds two reusable composable lambdas for the payments screen's placeholder look. One draws a
 * single shimmering payment row from fixed-size boxes, and the other stands in for the payment
 * list by drawing PaymentsSkeleton whatever list it is given.
 */
package com.work.app.ui.paymentFlow.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.model.Payment
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * All four boxes sit in one 84dp-tall Box and are placed only by their padding. The 97x52dp block
 * starts at 16dp. The three bars start at 125dp, which is 16 + 97 plus a 12dp gap. The bars' tops
 * are 12, 32 and 54dp, and their heights are 14, 14 and 10dp, so they end at 26, 46 and 64dp. The
 * last one ends level with the block's bottom (12 + 52). Rounded corners come from clip, which
 * runs before background and so cuts the rectangular fill.
 */
internal object ComposableSingletonsPaymentsContentKt {

    // Shimmering placeholder for a single payment row.
    val shimmerPlaceholderSlot: @Composable () -> Unit = {
        Box(
            Modifier.fillMaxWidth().height(84.dp).shimmer(
                customShimmer = null
            ),
            content = {
                Box(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp).size(97.dp, 52.dp).clip(
                        shape = RoundedCornerShape(4.dp)
                    ).background(
                        color = AppTheme.getAppColorScheme().placeholder,
                        shape = RectangleShape
                    )
                )
                Box(
                    modifier = Modifier.padding(start = 125.dp, top = 12.dp).size(86.dp, 14.dp).clip(
                        shape = RoundedCornerShape(2.dp)
                    ).background(
                        color = AppTheme.getAppColorScheme().placeholder,
                        shape = RectangleShape
                    )
                )
                Box(
                    modifier = Modifier.padding(start = 125.dp, top = 32.dp).size(156.dp, 14.dp).clip(
                        shape = RoundedCornerShape(2.dp)
                    ).background(
                        color = AppTheme.getAppColorScheme().placeholder,
                        shape = RectangleShape
                    )
                )
                Box(
                    modifier = Modifier.padding(start = 125.dp, top = 54.dp).size(86.dp, 10.dp).clip(
                        shape = RoundedCornerShape(2.dp)
                    ).background(
                        color = AppTheme.getAppColorScheme().placeholder,
                        shape = RectangleShape
                    )
                )
            }
        )
    }

    // The items are ignored; only the skeleton is shown.
    val paymentsListSlot: @Composable (List<Payment?>) -> Unit = { _ ->
        PaymentsSkeleton()
    }
}
