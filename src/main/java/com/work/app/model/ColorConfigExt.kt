package com.work.app.model

import android.app.Activity

import androidx.compose.ui.graphics.Color

import com.work.app.storage.UISettings
import com.work.app.uiCoreCompose.theme.colors.topBarBackgroundColors

/**
 * Вернет цвет фона для верхней тулбар исходя из настроек цветов (см.[TopBarBackgroundColors]) и выбранной
 * пользователем темы.
 *
 * @param activity нужна для определения конфигнурации Android - включен ли на устройстве темный режим.
 *
 * @return цвет фона для верхней тулбар
 */
fun TopBarBackgroundColors.getToolbarBackgroundColor(activity: Activity, uiSettings: UISettings): Color {
  // Dark mode depends on the user's theme setting together with the activity configuration.
  return if (uiSettings.theme.isDark(activity)) {
    this.colorDark
  } else {
    this.colorLight
  }
}

/**
 * Вспомогательный метод для получения группы цветов для тулбара на основе ид спорта.
 *
 * @param this ид спорта.
 * @param default значения которые будут установлены если ид спорта не передан либо равен -1.
 * По умолчанию - [topBarBackgroundColors].
 *
 * @return экземпляр [TopBarBackgroundColors] с цветами спорта либо значения [default].
 */
fun Int?.toTopBarBackgroundColors(
  default: TopBarBackgroundColors = topBarBackgroundColors
): TopBarBackgroundColors {
  // Both null and -1 mean no sport id, so the default colours are used.
  return if (this == null || this == -1) {
    default
  } else {
    // The dark primary colour is passed first and the light one second, matching the order of
    // colorDark and colorLight.
    sportUIModel(this).sportColor.run {
      TopBarBackgroundColors(themeDark.primaryColor, themeLight.primaryColor)
    }
  }
}
