/*
 * Models the app bar as either unauthorized or authorized with a user.
 */
package com.work.app.ui.common.uiMenu.model

import com.work.app.model.User

sealed class AppBarUiState {
  data object Unauthorized : AppBarUiState()

  data class Authorized(val user: User) : AppBarUiState()
}
