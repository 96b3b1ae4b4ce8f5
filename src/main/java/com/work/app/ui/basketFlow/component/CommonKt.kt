/*
 * Supplies the small composable pieces of a basket coupon row: match name, sport icon, stake name
 * and match date, all dimmed to half alpha when inactive, plus an animated trailing action slot
 * and two collapsible hint rows. Each piece takes a modifier from the caller, so the row decides
 * placement while these functions decide look. The date text and the shake reaction both read an
 * optional BasketDialogContract; with a null contract the date is an empty string and no shake
 * ever fires.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.model.CouponItemState
import com.work.app.model.rememberSportUIModel
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.model.Action
import com.work.app.uiCoreCompose.components.click.rippleClickable
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.shake.ShakeController
import com.work.app.uiCoreCompose.shake.rememberShakeController
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title16Bold

// Shakes whenever the contract's warnings contain the given id.
@Composable
internal fun shakeEffect(
    id: String,
    contract: BasketDialogContract?,
): ShakeController {
    // Remembered so the controller returned to the caller is the same instance the effect shakes
    // across recompositions.
    val controller = rememberShakeController()
    // The key depends only on id, so the effect restarts when id changes but not when the contract
    // instance changes.
    LaunchedEffect(key1 = "shake_effect_$id") {
        // Collecting suspends for as long as the effect lives; if the contract or its flow is
        // null, the effect ends at once.
        contract?.warningsFlow?.collect {
            // Every emission that contains the id triggers one shake, so the same id appearing in
            // later emissions shakes again.
            if (id in it) {
                controller.shake(null)
            }
        }
    }
    return controller
}

@Composable
fun matchName(
    active: Boolean,
    modifier: Modifier,
    couponItemState: CouponItemState
) {
    Text(
        text = couponItemState.match.name,
        modifier = with(modifier) { this },
        color = if (active) {
            AppTheme.appColorScheme.brand
        } else {
            // Inactive rows keep the brand hue at 50% alpha instead of switching to a different
            // color.
            AppTheme.appColorScheme.brand.copy(alpha = .5f)
        },
        style = body16Medium
    )
}

@Composable
internal fun sportIcon(
    active: Boolean,
    modifier: Modifier,
    couponItemState: CouponItemState
) {
    // Resolves the sport id to a UI model whose iconResId supplies the painter below.
    val sport = rememberSportUIModel(sportId = couponItemState.match.sport.id)
    Icon(
        painter = painterResource(id = sport.iconResId),
        contentDescription = "Sport icon",
        modifier = modifier,
        tint = if (active) {
            AppTheme.appColorScheme.brand
        } else {
            AppTheme.appColorScheme.brand.copy(alpha = .5f)
        }
    )
}

@Composable
internal fun stakeName(
    active: Boolean,
    modifier: Modifier,
    couponItemState: CouponItemState
) {
    Text(
        text = couponItemState.stake.name.value,
        modifier = modifier.animateContentSize(),
        color = if (active) {
            AppTheme.appColorScheme.secondary
        } else {
            AppTheme.appColorScheme.secondary.copy(alpha = .5f)
        },
        style = title16Bold
    )
}

@Composable
internal fun matchDate(
    active: Boolean,
    modifier: Modifier,
    contract: BasketDialogContract?,
    couponItemState: CouponItemState
) {
    Text(
        text = contract?.formatAmount(couponItemState.match.date).orEmpty(),
        modifier = modifier,
        color = if (active) {
            AppTheme.appColorScheme.brand
        } else {
            AppTheme.appColorScheme.brand.copy(alpha = .5f)
        },
        style = body16Medium
    )
}

@Composable
internal fun animatedAction(
    modifier: Modifier,
    action: Action,
    onDeleteClick: () -> Unit
) {
    // The slot content animates whenever the action value changes between progress, delete and
    // other states.
    AnimatedContent(
        targetState = action,
        modifier = modifier,
    ) { stateAction ->
        when (stateAction) {
            Action.PROGRESS -> {
                // A 16dp box with 2dp padding leaves 12dp for the spinner, so this state is
                // exactly as large as the delete icon.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .padding(2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(12.dp),
                        strokeWidth = 1.5.dp
                    )
                }
            }

            Action.DELETE -> {
                // The ripple and click area are set before the padding, so they cover the full
                // 16dp rather than the 12dp glyph.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_3),
                    contentDescription = "Delete element from basket",
                    modifier = Modifier
                        .size(16.dp)
                        .rippleClickable(
                            onClick = onDeleteClick,
                            radius = 12.dp
                        )
                        .padding(2.dp),
                    tint = AppTheme.appColorScheme.brand
                )
            }

            else -> {
                // An empty 16dp box in the remaining states keeps the slot width fixed, so
                // neighbouring row content does not shift.
                Box(
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

@Composable
internal fun ExtraHint(
    modifier: Modifier,
    visible: Boolean,
    innerModifier: Modifier,
) {
    // Clipping the outer modifier keeps both the hint and its enter and exit animation inside the
    // rounded 8dp corners.
    AnimatedVisibility(
        visible = visible,
        modifier = with(modifier) {
            clip(RoundedCornerShape(8.dp))
        }
    ) {
        Row(
            modifier = with(innerModifier) {
                fillMaxWidth()
                    .wrapContentHeight()
            },
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icc_coupon_extra),
                contentDescription = "Info about extra bonus for express",
                modifier = Modifier
                    .size(16.dp),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(R.string.coupon_express_extra_condition),
                modifier = Modifier.weight(1f),
                color = AppTheme.appColorScheme.hintText,
                style = body16Regular
            )
        }
    }
}

@Composable
internal fun ErrorText(
    modifier: Modifier,
    iconResId: Int,
    text: String,
    onClick: () -> Unit,
    visible: Boolean,
    innerModifier: Modifier,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = with(modifier) {
            // The click handler is added after the clip, so its ripple is bounded by the rounded
            // shape; it stays enabled whenever the row is shown.
            clip(RoundedCornerShape(8.dp))
                .smartClickable(
                    enabled = true,
                    onClick = onClick,
                )
        }
    ) {
        Row(
            modifier = with(innerModifier) {
                fillMaxWidth()
                    .wrapContentHeight()
            },
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon and text share the error content color so the whole row reads as one error.
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = "Info about express constraints",
                modifier = Modifier
                    .size(16.dp),
                tint = AppTheme.appColorScheme.errorContentColor
            )
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = AppTheme.appColorScheme.errorContentColor,
                style = body16Medium
            )
        }
    }
}
