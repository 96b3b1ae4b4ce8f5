package com.work.app.ui.settingsFlow.item

/**
 * Sealed, so every implementation lives in this module, and isSameType checks can rely on it.
 */
internal sealed interface SettingContentItem
