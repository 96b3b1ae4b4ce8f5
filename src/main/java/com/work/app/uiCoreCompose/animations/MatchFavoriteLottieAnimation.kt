package com.work.app.uiCoreCompose.animations

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.icons.MainIconsPack
import com.work.app.uiCoreCompose.icons.starFilled
import com.work.app.uiCoreCompose.icons.starOutlined
import com.work.app.uiCoreCompose.theme.colors.favoriteStarColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Реализация анимации звезды, с анимацией Lottie.
 *
 * Добавлены кастомный Modifier.testTag.
 *
 * @param modifier модификатор
 * @param onClick обработчик нажатия
 * @param isAddedToFavorites флаг, указывающий, добавлен ли матч/трансляция в избранное
 */
@Composable
private fun FavoriteLottieButton(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> FavoriteEventResult,
    isAddedToFavorites: Boolean,
) {
    // Coroutines launched here are cancelled when the button leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val animationScale = remember { Animatable(1f) }
    val isAnimated = remember { mutableStateOf(false) }

    // region compute fields for modifier
    val testTagModifier = modifier.testTag("button:star")

    val iconSize = 20.dp
    // Unbounded ripple with a 20 dp radius spreads to a 40 dp circle around the 20 dp icon.
    val ripple = ripple(bounded = false, radius = iconSize)
    val interactionSource = remember { MutableInteractionSource() }
    // по нажатию показываем Lottie-анимацию и "пульсацию" иконки
    val resultAction: () -> Unit = {
        onClick()
        scope.launch {
            // If a click arrives while the Lottie is still playing, the flag is already true, so
            // that playback is not restarted.
            isAnimated.value = true
        }
        scope.launch {
            // Pulse from 1 to 1.3 and back, 250 ms each, 500 ms in all. A new click's animateTo
            // cancels a pulse still running on this Animatable.
            animationScale.animateTo(1.3f, animationSpec = tween(250))
            animationScale.animateTo(1f, animationSpec = tween(250))
        }
    }
    // endregion
    Box(
        modifier = testTagModifier.smartClickableWithIndication(
            interactionSource = interactionSource,
            indication = ripple,
            enabled = enabled,
            onClick = resultAction
        ),
        contentAlignment = Alignment.Center
    ) {
        // Drawn before the icon, so the star stays on top of the Lottie frames.
        if (isAnimated.value) {
            val composition = rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.lottie_favourite_action_added)
            )
            // Plays one pass per entry. Because the branch leaves composition when it finishes,
            // each later click creates new state that starts again from zero.
            val progress = animateLottieCompositionAsState(
                composition = composition.value,
                restartOnPlay = false
            )

            // Keyed on Unit, so this runs once each time the branch enters composition. Hiding the
            // view removes the branch and cancels the collector, and the next click starts a fresh
            // one.
            LaunchedEffect(Unit) {
                // нужно следить за прогрессом проигрывания анимации и если она прошла, то скрываем View.
                // фильтруем, что бы отследить окончание анимации
                snapshotFlow { progress.progress }
                    .filter { it == 1f }
                    .collect { isAnimated.value = false } // скрываем View после окончания анимации
            }

            // The scale enlarges the drawing 1.5 times but leaves the layout size unchanged, so
            // the burst spills past the button bounds.
            LottieAnimation(
                modifier = Modifier
                    .scale(1.5f)
                    .fillMaxSize(),
                composition = composition.value,
                progress = progress::progress
            )
        }

        val favColor = if (isAddedToFavorites) {
            favoriteStarColor
        } else {
            AppTheme.appColorScheme.accent
        }

        val icon = if (isAddedToFavorites) {
            MainIconsPack.primary.starFilled
        } else {
            MainIconsPack.primary.starOutlined()
        }
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .scale(animationScale.value)
                .size(iconSize),
            tint = favColor
        )
    }
}

/**
 * Статичная реализация кнопки "звезда".
 *
 * Добавлены кастомный Modifier.testTag.
 *
 * @param modifier модификатор
 * @param onClick обработчик нажатия
 * @param isAddedToFavorites флаг, указывающий, добавлен ли матч/трансляция в избранное
 */
@Composable
private fun StaticFavoriteButton(
    enabled: Boolean,
    isAddedToFavorites: Boolean,
    onClick: () -> FavoriteEventResult,
    modifier: Modifier,
) {

    // region compute fields for modifier
    val testTagModifier = modifier.testTag("button:star")

    val interactionSource = remember { MutableInteractionSource() }
    val iconSize = 20.dp
    val ripple = ripple(bounded = false, radius = iconSize)
    val resultAction: () -> Unit = { onClick() }
    // endregion
    Box(
        modifier = testTagModifier.smartClickableWithIndication(
            interactionSource = interactionSource,
            indication = ripple,
            enabled = enabled,
            onClick = resultAction
        ),
        contentAlignment = Alignment.Center
    ) {

        val favColor = if (isAddedToFavorites) {
            favoriteStarColor
        } else {
            AppTheme.appColorScheme.accent
        }

        val icon = if (isAddedToFavorites) {
            MainIconsPack.primary.starFilled
        } else {
            MainIconsPack.primary.starOutlined()
        }
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = favColor
        )
    }
}

/**
 * Реализация кнопки "звезда".
 *
 * Добавлены кастомный Modifier.testTag.
 *
 * @param modifier модификатор
 * @param onClick обработчик нажатия
 * @param isAddedToFavorites флаг, указывающий, добавлен ли матч/трансляция в избранное
 * @param animated по умолчанию [true] - является флагом, указывающим, нужно ли отобразить вариант с анимацией или нет.
 */
@Composable
fun FavoriteButton(
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> FavoriteEventResult,
    isAddedToFavorites: Boolean,
    animated: Boolean = true
) {
    // Switching the flag swaps the composable, so remembered animation state is dropped.
    if (animated) {
        FavoriteLottieButton(modifier, enabled, onClick, isAddedToFavorites = isAddedToFavorites)
    } else {
        StaticFavoriteButton(enabled, isAddedToFavorites, onClick, modifier)
    }
}
