/*
 * Shows a secret item's text collapsed to three lines, with a fade over the cut-off edge and a
 * chevron that expands it, plus an animated pin toggle. expandableText wraps plain text in an
 * AnnotatedString and forwards it, using the text itself as the key for expandableTextContent's
 * saved state. That content keeps three saved flags (expanded, measured and overflow) and hands
 * the measured and overflow holders to the Text layout callback. The fade and chevron appear only
 * once the overflow state is HAS. pinButton holds no state of its own: it animates tint and tilt
 * from isActive and reports the requested new value through changePin.
 */
package com.work.app.ui.secret.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.SecretId
import com.work.app.uiCoreCompose.components.click.rippleClickable
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
public fun expandableText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    style: TextStyle,
    shadowColor: Color,
    fadingEdgePadding: PaddingValues
) {
    val annotatedString = buildAnnotatedString(fun AnnotatedString.Builder.() {
        append(text)
    })
    // Passing the raw text as the key means every different string starts out collapsed and
    // unmeasured.
    expandableTextContent(
        modifier,
        text,
        color,
        style,
        shadowColor,
        annotatedString,
        fadingEdgePadding
    )
}

@Composable
public fun expandableTextContent(
    modifier: Modifier,
    key: String,
    color: Color,
    style: TextStyle,
    shadowColor: Color,
    annotatedString: AnnotatedString,
    fadingEdgePadding: PaddingValues
) {
    // The text is both the input and the save key, so when it changes all three flags reset and
    // the item collapses and is measured again.
    val expanded = rememberSaveable(key, key = key) {
        mutableStateOf(false)
    }
    val layoutComputed = rememberSaveable(key, key = key) {
        mutableStateOf(false)
    }
    // LATE_INITIALIZE means the text has not been measured yet; neither the fade nor the chevron
    // is shown until the value is HAS.
    val hasVisualOverflowState = rememberSaveable(key, key = key) {
        mutableStateOf(HasVisualOverflow.LATE_INITIALIZE)
    }
    // The text, fade and chevron share one Box so the fade and chevron can be aligned to its
    // bottom edges on top of the text.
    Box(modifier.fillMaxWidth().wrapContentHeight(), Alignment.TopStart) {
        // The text stays invisible (alpha 0) until layoutComputed is true, so an unmeasured first
        // frame is never seen. animateContentSize animates the height change when maxLines
        // switches.
        val modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .alpha(if (layoutComputed.value) 1F else 0F)
            .padding(fadingEdgePadding)
            .animateContentSize()
        // Collapsed text is capped at 3 lines and ends in an ellipsis, while expanded text has no
        // line cap at all.
        val maxLines = if (expanded.value) Int.MAX_VALUE else 3
        Text(
            text = annotatedString,
            modifier = modifier,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = remember(hasVisualOverflowState, layoutComputed) {
                // The callback is remembered against the two state holders, so the same instance
                // is reused across recompositions instead of being rebuilt each time.
                VisualOverflowListener(
                    hasVisualOverflowState,
                    layoutComputed
                )
            },
            style = style
        )
        // Nothing below is drawn while the state is LATE_INITIALIZE or any value other than HAS,
        // so text that fits gets neither fade nor chevron.
        if (hasVisualOverflowState.value == HasVisualOverflow.HAS) {
            // The 24 dp gradient runs from transparent to 90% shadowColor toward the bottom. It is
            // lifted by the bottom padding so it ends at the text's lower edge inside
            // fadingEdgePadding, and it fades out while the text is expanded.
            AnimatedVisibility(
                visible = !expanded.value,
                content = {
                    Box(
                        modifier = Modifier.padding(bottom = fadingEdgePadding.calculateBottomPadding())
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        shadowColor.copy(alpha = 0f),
                                        shadowColor.copy(alpha = 0.9f)
                                    )
                                )
                            )
                    )
                },
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().wrapContentHeight(),
                enter = fadeIn(),
                exit = fadeOut()
            )
            // The chevron turns from 0 to -180 degrees over 400 ms as the text expands, and back
            // again on collapse.
            val backButtonRotation = animateFloatAsState(
                targetValue = if (expanded.value) -180F else 0F,
                animationSpec = tween(400),
                label = "Back button rotation"
            )
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "Overflow popup chevron",
                tint = AppTheme.appColorScheme.iconPrimary,
                modifier = Modifier.clip(CircleShape)
                    .clickableNoRipple {
                        // Flipping expanded recomposes with the new maxLines, and the same value
                        // also drives the fade's visibility and the chevron's rotation.
                        expanded.value = !expanded.value
                    }
                    .padding(8.dp)
                    .align(Alignment.BottomEnd)
                    .size(24.dp)
                    .rotate(backButtonRotation.value)
            )
        }
    }
}

@Composable
public fun pinButton(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    secretId: SecretId,
    changePin: ((id: SecretId, pin: Boolean) -> Unit)
) {
    // Both animations run for 400 ms: an active pin is AccentColor and upright at 0 degrees, an
    // inactive one takes the disabled icon colour and tilts to 45 degrees.
    val tintAnim =
        animateColorAsState(
            targetValue = if (isActive) AccentColor else AppTheme.appColorScheme.iconDisabled,
            animationSpec = tween(400),
            label = "pin tint"
        )
    val animateHidePinRotation =
        animateFloatAsState(
            targetValue = if (isActive) 0F else 45F,
            animationSpec = tween(400),
            label = "pin rotation"
        )
    Icon(
        painter = painterResource(R.drawable.ic_pin),
        tint = tintAnim.value,
        contentDescription = null,
        modifier =
            modifier.rippleClickable(24.dp) {
                // Only the requested value, !isActive, is reported; the icon changes only once the
                // caller passes the new isActive back in.
                changePin(secretId, !isActive)
            }
                .size(36.dp)
                .rotate(animateHidePinRotation.value)
                .padding(8.dp)
    )
}
