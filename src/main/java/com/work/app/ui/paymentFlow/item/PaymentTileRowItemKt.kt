/*
 * Renders one payment method as a tappable grid card with an image, a one-line name, a one-line
 * limits caption and an optional badge in the top-end corner. Everything shown comes from the
 * tile's payment together with the language, currency and rounder passed in, and the platform
 * context is read only for the image request and the full limits text. The payment's
 * exhausted-limit flag drives the enabled state, the dimming and the caption's text and colour. A
 * bonus gift icon takes precedence over the favourite corner, so at most one badge is drawn.
 */
package com.work.app.ui.paymentFlow.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.error
import coil3.request.placeholder

import com.olimp.app.R
import com.work.app.model.BetCurrency
import com.work.app.model.Language
import com.work.app.model.getBonusText
import com.work.app.model.getCompactLimitsText
import com.work.app.model.getImageUrl
import com.work.app.model.getLimitsText
import com.work.app.model.getUiPaymentName
import com.work.app.uiCore.UserRounder
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.theme.CaptionTextStyle
import com.work.app.uiCoreCompose.theme.titleTextStyle
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

// transparentDrawable (PaymentItem.kt) is shared by every card. While loading, the slot stays
// empty and the crossfade starts from transparent.

@Composable
internal fun PaymentTileCard(
    tile: PaymentTile,
    language: Language,
    rounder: UserRounder,
    currency: BetCurrency,
    onItemSelect: () -> Unit,
    modifier: Modifier,
) {
    // The composition's context is needed by the image request builder, by getImageUrl and by the
    // full getLimitsText fallback.
    val context: Context = LocalContext.current
    val payment = tile.payment
    val limitExhausted = payment.isLimitExhausted
    // An exhausted limit disables the card and dims the payment image and name
    val enabled = !limitExhausted
    // The 0.3 alpha is applied only to the image and the name; the limits caption is not dimmed
    // and switches to the error colour instead.
    val alpha = if (!limitExhausted) 1f else 0.3f
    // Bonus text counts only when it is not blank in the current language, so empty or
    // whitespace-only text draws no gift icon.
    val hasBonus = payment.getBonusText(language).isNotBlank()
    DefaultCard(modifier, enabled, onItemSelect) {
        // The Box lets the badge overlay the column's top-end corner without shifting the centred
        // content below it.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The theme-dependent default image serves twice: as the data when getImageUrl
                // returns null, and as the error image when a URL fails to load.
                val defaultImage =
                    if (AppTheme.getAppColorScheme().isDark) R.drawable.icc_payment_default_dark
                    else R.drawable.icc_payment_default_light
                // A fixed 64dp height with ContentScale.Fit keeps every logo inside the same box,
                // so tiles line up whatever the source image's aspect ratio.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(payment.getImageUrl(context) ?: defaultImage)
                        .placeholder(transparentDrawable)
                        .error(defaultImage)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(64.dp).alpha(alpha),
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.height(14.dp))
                // With softWrap off and maxLines at 1, a long name stays on one line and is cut
                // with an ellipsis rather than growing the card's height.
                Text(
                    text = payment.getUiPaymentName(language),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.getAppColorScheme().textPrimary.copy(alpha = alpha),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = titleTextStyle,
                )
                Spacer(Modifier.height(4.dp))
                // The compact limits text is tried first, and the full text is built only when
                // that returns null; an exhausted payment ignores both and shows the fixed
                // message.
                val limitsText = if (enabled) {
                    payment.getCompactLimitsText(currency, rounder)
                        ?: payment.getLimitsText(context, currency, rounder)
                } else {
                    stringResource(R.string.limits_is_exhausted)
                }
                val limitsColor = if (enabled) {
                    AppTheme.getAppColorScheme().textSecondary
                } else {
                    AppTheme.getAppColorScheme().errorContentColor
                }
                // The caption shrinks the base caption style to an 11sp font on a 14sp line
                // height, and is likewise kept to one ellipsised line.
                Text(
                    text = limitsText,
                    modifier = Modifier.fillMaxWidth(),
                    color = limitsColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = CaptionTextStyle.copy(fontSize = 11.sp, lineHeight = 14.sp),
                )
            }
            // When a payment has both a bonus and favourite status, only the 14dp gift is drawn,
            // inset 4dp; otherwise the 28dp favourite corner sits flush against the edge.
            if (hasBonus) {
                Icon(
                    painter = painterResource(R.drawable.ic_gift_2),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(14.dp),
                    tint = AccentColor,
                )
            } else if (tile.isFavorite) {
                Image(
                    painter = painterResource(
                        if (AppTheme.getAppColorScheme().isDark) R.drawable.icc_favourite_payment_corner_dark
                        else R.drawable.icc_favourite_payment_corner_light
                    ),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd).size(28.dp),
                )
            }
        }
    }
}
