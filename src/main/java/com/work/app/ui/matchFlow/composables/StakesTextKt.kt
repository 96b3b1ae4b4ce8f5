/*
 * Two composables show a stake coefficient whose colour briefly flashes green when the value rises
 * or red when it falls, then returns to a resting colour, while a separate alpha animation dims
 * the text. Each one keeps the previously seen coefficient in saveable state and compares it with
 * the model's current value inside a LaunchedEffect keyed on the model. The effect records the new
 * value before it animates, so the next run compares against the latest value. The colour lives in
 * an Animatable that the effect drives and that Text reads.
 */
package com.work.app.ui.matchFlow.composables

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.work.app.model.StakeModel
import com.work.app.model.uiValue
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.colors.red
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Bold
import kotlinx.coroutines.delay

@Composable
fun FullscreenStakeText(
    selected: Boolean,
    stakeModel: StakeModel,
    modifier: Modifier = Modifier
) {
    val selectedColor = Color.White

    val alpha by animateFloatAsState(
        targetValue = if (selected) 1f else 0.5f,
        animationSpec = tween(durationMillis = 150),
        label = "text alpha"
    )

    // The initial value equals the current coefficient, so the first effect run takes the equal
    // branch and only settles the colour. Saveable state keeps the comparison base across
    // recreation.
    var lastValue by rememberSaveable { mutableStateOf(stakeModel.stake.coefficient.value) }
    val valueColor = remember { Animatable(selectedColor) }

    // A model that is not equal to the previous one restarts this effect and cancels any running
    // flash, even in the middle of its delay.
    LaunchedEffect(stakeModel) {
        val old = lastValue
        val new = stakeModel.stake.coefficient.value
        lastValue = new

        if (new == old) {
            valueColor.animateTo(selectedColor, tween(durationMillis = 250))
        } else {
            // For example, old 1.80 and new 2.10 flashes green. A drop flashes red.
            val target = if (new > old) green else red
            valueColor.animateTo(target, tween(durationMillis = 250))
            // The flash colour is held for 3000 ms before the colour fades back.
            delay(3000)
            valueColor.animateTo(selectedColor, tween(durationMillis = 250))
        }
    }

    Text(
        text = stakeModel.stake.coefficient.uiValue,
        modifier = modifier.graphicsLayer(alpha = alpha),
        color = valueColor.value,
        letterSpacing = 0.25.sp,
        style = display20Bold,
    )
}

@Composable
fun StakesText(
    model: StakeModel,
    modifier: Modifier = Modifier,
    style: TextStyle = title20Bold,
    maxLines: Int = 1
) {
    val selectedColor = Color.Black
    // This resting colour comes from the theme, so it can change at runtime.
    val unselectedColor = AppTheme.appColorScheme.textSecondary

    val alpha by animateFloatAsState(
        targetValue = if (model.enabled) 1f else 0.5f,
        animationSpec = tween(durationMillis = 150),
        label = "text alpha"
    )

    var lastValue by rememberSaveable { mutableStateOf(model.stake.coefficient.value) }

    // The starting colour follows the selection state at first composition only. Later selection
    // changes take effect only when the effect reruns.
    val valueColor = remember {
        Animatable(
            if (model.selected) selectedColor else unselectedColor,
        )
    }

    // Keying on unselectedColor as well makes a theme change rerun the effect and retarget the
    // resting colour.
    LaunchedEffect(model, unselectedColor) {
        val old = lastValue
        val new = model.stake.coefficient.value
        lastValue = new

        if (new == old) {
            valueColor.animateTo(
                if (model.selected) selectedColor else unselectedColor,
                tween(durationMillis = 250),
            )
        } else {
            val flashColor = if (new > old) green else red
            valueColor.animateTo(flashColor, tween(durationMillis = 250))
            delay(3000)
            valueColor.animateTo(
                if (model.selected) selectedColor else unselectedColor,
                tween(durationMillis = 250),
            )
        }
    }

    Text(
        text = model.stake.coefficient.uiValue,
        modifier = modifier.graphicsLayer {
            // Reading alpha inside the layer block defers the state read to the graphics layer, so
            // alpha changes do not recompose Text.
            this.alpha = alpha
        },
        color = valueColor.value,
        textAlign = TextAlign.Center,
        maxLines = maxLines,
        style = style,
    )
}
