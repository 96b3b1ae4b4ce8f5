package com.work.app.ui.common.uiMenu

import androidx.compose.runtime.State
import com.work.app.model.MenuItem
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.uiMenu.model.AppBarUiState
import com.work.app.ui.common.uiMenu.model.ContentUiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared menu state and callbacks; UIMenuContract adds navigation events and the open state.
 */
interface BaseUIMenuContract {

    val contentState: StateFlow<ContentUiState>

    val appBarState: StateFlow<AppBarUiState>

    val unauthorizedContract: UnauthorizedContract

    /**
     * Callback на нажатие на кнопку назад
     */
    fun goToWithdrawal()

    fun onVersionLabelClick()

    fun refreshAll()

    /**
     * Callback на нажатие на элемент списка
     * @param menuItem - нажатый элемент списка
     */
    fun onMenuItemClick(menuItem: MenuItem)

    fun goToDeposit()

    fun goToProfile()

    fun refreshBalance()

}

/**
 * isMenuOpen returns Compose State, so composables reading it recompose when the menu opens or
 * closes.
 */
interface UIMenuContract : BaseUIMenuContract,
    NavCmdEvents {

    /**
     * Получение статуса открытия меню
     */
    fun isMenuOpen(): State<Boolean>
}
