/*
 * Contract between the theme and navigation style guide sheet and its logic. The sheet renders
 * uiState, forwards the user's choices through the setters and calls close(). It hides when
 * closeFlow emits.
 */
package com.work.app.ui.guideThemeAndNavStyleFlow

import com.work.app.model.OnClosedWith
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.ui.guideThemeAndNavStyleFlow.model.ContentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface GuideThemeAndNavStyleDialogContract {
    val uiState: StateFlow<ContentUiState>
    val closeFlow: Flow<OnClosedWith>
    fun setTheme(theme: UITheme)
    fun setNavigationStyle(navigationStyle: UINavigationStyle)
    fun close()
}
