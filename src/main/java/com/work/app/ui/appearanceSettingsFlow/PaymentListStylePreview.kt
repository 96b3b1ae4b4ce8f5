package com.work.app.ui.appearanceSettingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter

import com.work.app.model.PaymentListStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Создаёт и запоминает [Painter] превью стиля списка платежей в настройках.
 *
 * Пейнтер кэшируется по стилю [style] и цветам темы [backgroundColor], [accentColor] и [strokeColor]
 * и пересоздаётся только при их изменении.
 *
 * @param style Стиль списка платежей.
 *
 * @return [Painter] превью стиля списка платежей.
 */
@Composable
fun rememberPaymentListStylePainter(style: PaymentListStyle): Painter {
    // Colors are read outside remember, so a theme switch recomposes this and changes the keys.
    val backgroundColor = AppTheme.appColorScheme.background
    val accentColor = AppTheme.appColorScheme.accent
    val strokeColor = AppTheme.appColorScheme.border

    // For example, switching from light to dark changes previewBackground, so a new painter is
    // built.
    return remember(style, backgroundColor, accentColor, strokeColor) {
        PaymentListStylePreviewPainter(
            style = style,
            backgroundColor = backgroundColor,
            accentColor = accentColor,
            strokeColor = strokeColor,
        )
    }
}
