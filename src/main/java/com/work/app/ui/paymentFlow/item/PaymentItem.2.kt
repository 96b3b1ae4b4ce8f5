package com.work.app.ui.paymentFlow.item

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.olimp.app.R
import com.work.app.model.Language
import com.work.app.model.Payment
import com.work.app.model.getUiPaymentName
import com.work.app.uiCoreCompose.theme.chipCornerRadius
import com.work.app.uiCoreCompose.theme.chipIconSize
import com.work.app.uiCoreCompose.theme.chipSpacing
import com.work.app.uiCoreCompose.theme.chipVerticalPadding
import com.work.app.uiCoreCompose.theme.colors.chipBackgroundColor
import com.work.app.uiCoreCompose.theme.colors.chipContentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.title20Medium

val transparentDrawable = ColorDrawable(android.graphics.Color.TRANSPARENT)


@Composable
fun PaymentChip(
    text: String,
    modifier: Modifier
) {
    // Only the top-end and bottom-start corners are rounded; the other two stay square. The
    // caller's modifier comes first, so its size and placement apply outside the background and
    // padding.
    Row(
        modifier
            .background(
                chipBackgroundColor,
                RoundedCornerShape(topEnd = chipCornerRadius, bottomStart = chipCornerRadius)
            )
            .padding(horizontal = chipSpacing, vertical = chipVerticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(chipSpacing)
    ) {
        // The icon is decorative, so it has no content description; the text carries the meaning.
        Icon(
            painterResource(R.drawable.ic_gift_2),
            contentDescription = null,
            modifier = Modifier.size(chipIconSize),
            tint = chipContentColor
        )
        // Long labels are cut to one line with an ellipsis, so the chip keeps one line height.
        Text(
            text,
            color = chipContentColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = title20Medium
        )
    }
}


@Composable
fun PaymentNameText(payment: Payment, visible: Boolean = true, currentLanguage: Language) {
    val paymentName = payment.getUiPaymentName(currentLanguage)
    // A blank name emits nothing, so no empty line takes space.
    if (paymentName.isNotBlank()) {
        // When not visible, the name is dimmed to 30% alpha rather than removed, so it keeps its
        // place in the layout.
        Text(
            text = paymentName,
            modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
            color = AppTheme.getAppColorScheme().textPrimary.copy(alpha = if (visible) 1f else 0.3f),
            style = title20Bold
        )
    }

}
