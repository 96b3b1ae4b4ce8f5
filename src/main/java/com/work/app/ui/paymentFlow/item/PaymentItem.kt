/*
 * Renders one payment method as a card row in a flexible list, with its texts built for the item's
 * language, rounding rules and bet currency. Content draws a Box holding three layers: a logo at
 * the start, a bonus chip or favourite corner at the top end, and a column of texts pushed past
 * the logo. The chip's measured height is written to remembered state and read back as the
 * column's vertical padding. PaymentChip and PaymentNameText are the shared pieces the card calls,
 * and a tap reaches the callback only when it implements PaymentsContract.
 */
package com.work.app.ui.paymentFlow.item

import com.work.app.ui.paymentFlow.PaymentsContract
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.error
import coil3.request.placeholder
import com.work.app.model.BetCurrency
import com.work.app.model.Language
import com.work.app.model.Payment
import com.work.app.model.getAdditionalLinkText
import com.work.app.model.getAlertText
import com.work.app.model.getBonusText
import com.work.app.model.getDescriptionText
import com.work.app.model.getImageUrl
import com.work.app.model.getLimitsText
import com.work.app.uiCore.UserRounder
import com.work.app.uiCoreCompose.components.composeLinkify.rememberLinkifiedText
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.olimp.app.R
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextOverflow
import com.work.app.model.getUiPaymentName
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.sizeF
import com.work.app.uiCoreCompose.theme.iconSpacing
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.components.composeLinkify.rememberLinkifiedText
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.title20Medium

/**
 * Equality covers all six constructor properties, including the private ones, so any change in
 * favourite flag, language or currency makes a different item.
 */
internal data class PaymentItem(
    val uiOrder: Int,
    val payment: Payment,
    private val language: Language,
    private val isFavorite: Boolean,
    private val userRounder: UserRounder,
    private val betCurrency: BetCurrency
) : FlexibleComposeItem {

    /**
     * Read once from the payment at construction time; it is the identity the list uses for this
     * row.
     */
    val paymentId = payment.paymentId

    /**
     * Keys the row by payment id, so two items for the same payment count as the same row even
     * when their other fields differ.
     */
    override val itemId: Any get() = paymentId

    /**
     * Returns the hash of the class object, so every PaymentItem reports the same index value
     * whatever payment it holds.
     */
    override fun getIndex(): Int {
        return PaymentItem::class.java.hashCode()
    }

    /**
     * Both flags are false for the list item itself; clicking is wired separately through the
     * card's own onClick below.
     */
    override fun isEnabled(): Boolean = false

    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        contentCallback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val context = LocalContext.current
        val density = LocalDensity.current

        // Blank bonus text, whitespace included, counts as no bonus, and that single flag decides
        // between the chip and the favourite corner.
        val bonusText = payment.getBonusText(language)
        val hasBonus = bonusText.isNotBlank()

        val isLimitExhausted = payment.isLimitExhausted

        // A payment with exhausted limits gets a disabled card and a reduced text column.
        val enabled = !isLimitExhausted
        // Keyed on the callback and this item, so the lambda is rebuilt only when either changes.
        // If the callback is not a PaymentsContract, the safe cast yields null and the tap does
        // nothing.
        val onClick = remember<() -> Unit>(contentCallback, this) {
            { (contentCallback as? PaymentsContract)?.onPaymentClicked(uiOrder, payment) }
        }
        DefaultCard(
            modifier = modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 4.dp
                )
                .fillMaxWidth()
                .wrapContentHeight(),

            enabled = enabled,
            onClick = onClick,
        ) {
            val colorScheme = AppTheme.appColorScheme
            // The 84 dp minimum height keeps short cards tall enough for the 55 dp logo and the
            // top-corner decoration.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .defaultMinSize(
                        minHeight = 84.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The default logo follows the theme, and it serves both as the fallback when
                // there is no URL and as the error image.
                val placeholderImage = if (colorScheme.isDark) {
                    R.drawable.icc_payment_default_dark
                } else {
                    R.drawable.icc_payment_default_light
                }
                val imageUrl = payment.getImageUrl(context)
                // With no URL, the request loads the local drawable directly. While a remote image
                // loads, the transparent placeholder shows nothing, and the crossfade then fades
                // the logo in.
                val model = ImageRequest.Builder(context)
                    .data(imageUrl ?: placeholderImage)
                    .placeholder(transparentDrawable)
                    .error(placeholderImage)
                    .crossfade(true)
                    .build()

                // The logo spans 8 dp of padding plus 113 dp of width, ending at 121 dp, and the
                // text column starts at 125 dp, leaving a 4 dp gap.
                AsyncImage(
                    modifier = Modifier
                        .padding(
                            start = 8.dp
                        )
                        .align(Alignment.CenterStart)
                        .size(
                            width = 113.dp,
                            height = 55.dp
                        ),
                    model = model,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                // The favourite corner and the bonus chip both sit at TopEnd, so the corner
                // appears only when there is no bonus.
                if (hasBonus.not() && isFavorite) {
                    Image(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(40.dp),
                        painter = painterResource(
                            if (colorScheme.isDark) {
                                R.drawable.icc_favourite_payment_corner_dark
                            } else {
                                R.drawable.icc_favourite_payment_corner_light
                            }
                        ),
                        contentDescription = null,
                    )
                }

                // Starts at 0 and holds the chip's height in pixels once it has been laid out.
                val chipHeightState = remember { mutableIntStateOf(0) }
                if (hasBonus) {
                    // Remembered without keys, so the same size callback is reused on every
                    // recomposition and keeps writing into the same state.
                    val onChipSizeChanged = remember {
                        { size: IntSize -> chipHeightState.intValue = size.height }
                    }
                    PaymentChip(
                        text = bonusText,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .onSizeChanged(onChipSizeChanged)
                    )
                }

                // Keeps the texts clear of the bonus chip in the top corner
                val textPaddingTop = if (hasBonus) {
                    // On the first frame the height is still 0, so the padding appears only after
                    // the chip is measured and recomposition follows. For example, a 60 px chip at
                    // density 3 gives 20 dp of padding at top and at bottom.
                    with(density) { chipHeightState.intValue.toDp() }
                } else {
                    0.dp
                }
                // The same chip-derived padding goes on both top and bottom, so the texts stay
                // vertically centred in the Box.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 125.dp,
                            top = textPaddingTop,
                            bottom = textPaddingTop
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // For an exhausted payment, only the name, dimmed to 30% alpha, and the
                    // exhausted message are shown; limits, link, alert and description are all
                    // skipped.
                    if (isLimitExhausted) {
                        PaymentNameText(payment, false, language)

                        val text = stringResource(R.string.limits_is_exhausted)
                        Text(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            text = text,
                            color = colorScheme.errorContentColor,
                            style = body14Medium
                        )

                    } else {
                        PaymentNameText(
                            payment = payment,
                            currentLanguage = language
                        )

                        // The limits line is formatted with the user's currency and rounding and
                        // is left out when the result is blank.
                        val limitsText = payment.getLimitsText(
                            context = context,
                            betCurrency = betCurrency,
                            userRounder = userRounder
                        )
                        if (limitsText.isNotBlank()) {
                            Text(
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                text = limitsText,
                                color = colorScheme.textSecondary,
                                style = body14Medium
                            )
                        }

                        // The link text goes through rememberLinkifiedText, so links found in the
                        // text become tappable.
                        val additionalLinkText = payment.getAdditionalLinkText(language)
                        if (additionalLinkText.isNotBlank()) {
                            Text(
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                text = rememberLinkifiedText(additionalLinkText),
                                style = body14Regular
                            )
                        }

                        // The alert is tinted with the error colour, while its 12 dp info icon
                        // uses the tertiary colour. The text takes the row's remaining width
                        // through weight.
                        val alertText = payment.getAlertText(language)
                        if (alertText.isNotBlank()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_info_circle),
                                    contentDescription = null,
                                    modifier = Modifier.size(12.dp),
                                    tint = colorScheme.textTertiary
                                )
                                Text(
                                    modifier = Modifier.weight(1f).wrapContentHeight(),
                                    text = alertText,
                                    color = colorScheme.errorContentColor,
                                    style = body14Regular
                                )
                            }
                        }

                        // The description is linkified like the additional link text but drawn
                        // small, at 9 sp with 12 sp line height.
                        val descriptionText = payment.getDescriptionText(language)
                        if (descriptionText.isNotBlank()) {
                            Text(
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                text = rememberLinkifiedText(descriptionText),
                                color = colorScheme.textTertiary,
                                style = body14Regular.copy(
                                    fontSize = 9.sp,
                                    lineHeight = 12.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * A single shared drawable, used as the placeholder by every image request on this card.
 */
val transparentDrawable = ColorDrawable(android.graphics.Color.TRANSPARENT)


/**
 * Rounds only the top-end and bottom-start corners, matching a chip placed in the card's top-end
 * corner. Its text stays on one line and is cut with an ellipsis.
 */
@Composable
fun PaymentChip(
    text: String,
    modifier: Modifier
) {
    Row(
        modifier
            .background(
                AccentColor,
                RoundedCornerShape(topEnd = cornerRadius, bottomStart = cornerRadius)
            )
            .padding(horizontal = iconSpacing, vertical = spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(iconSpacing)
    ) {
        Icon(
            painterResource(R.drawable.ic_gift_2),
            contentDescription = null,
            modifier = Modifier.size(sizeF),
            tint = white
        )
        Text(
            text,
            color = white,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = title20Medium
        )
    }
}


/**
 * Draws nothing when the localized name is blank. With visible set to false the name stays in the
 * layout but is drawn at 0.3 alpha rather than hidden.
 */
@Composable
fun PaymentNameText(payment: Payment, visible: Boolean = true, currentLanguage: Language) {
    val paymentName = payment.getUiPaymentName(currentLanguage)
    if (paymentName.isNotBlank()) {
        Text(
            text = paymentName,
            modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
            color = AppTheme.getAppColorScheme().textPrimary.copy(alpha = if (visible) 1f else 0.3f),
            style = title20Bold
        )
    }

}
