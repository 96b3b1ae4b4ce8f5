package com.work.app.ui.settingsFlow.item

/**
 * Marks the settings rows, so isSameType checks can tell them from other items. Not sealed: the
 * rows live in ui.common.item, another package.
 */
internal interface SettingContentItem
