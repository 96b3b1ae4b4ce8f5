/*
 * Holds the size of the chevron drawn by ClickableSettingComponent.
 */
package com.work.app.uiCoreCompose.components.settings

import androidx.compose.ui.unit.Dp

class RightIcon(val size: Dp)
