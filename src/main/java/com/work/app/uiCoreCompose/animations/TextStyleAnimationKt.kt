/*
 * Animates between text styles with a spring. When the target changes, the current interpolated
 * style becomes the new start, and progress runs from 0 to 1. Callers read the returned State,
 * which re-lerps whenever either end style or the progress changes.
 */
package com.work.app.uiCoreCompose.animations

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.lerp

@Composable
fun animateTextStyleAsState(
    targetValue: TextStyle
): State<TextStyle> {
    val animationSpec: SpringSpec<Float> = spring()
    val finishedListener: ((TextStyle) -> Unit)? = null

    val animationProgress = remember {
        Animatable(0f)
    }

    val fromStyle = remember {
        mutableStateOf(targetValue)
    }

    val toStyle = remember {
        mutableStateOf(targetValue)
    }

    // Remembered once; derivedStateOf reads the three states, so it tracks their later changes.
    val currentStyle = remember {
        derivedStateOf {
            lerp(
                fromStyle.value,
                toStyle.value,
                animationProgress.value
            )
        }
    }

    // A new targetValue cancels the running coroutine and restarts this block.
    LaunchedEffect(targetValue, animationSpec) {
        // Starting from the mixed style avoids a jump mid-animation. Halfway from 14sp to 20sp,
        // the new start is 17sp.
        fromStyle.value = currentStyle.value
        toStyle.value = targetValue
        // Runs after the ends are updated, so progress 0 maps to the new start style.
        animationProgress.snapTo(0f)
        animationProgress.animateTo(1f, animationSpec)
        finishedListener?.invoke(currentStyle.value)
    }

    return currentStyle
}
