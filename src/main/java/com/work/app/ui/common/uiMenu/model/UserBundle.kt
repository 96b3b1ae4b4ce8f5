/*
 * Groups a possibly null user with balance visibility and refresh flags, favourite matches and the
 * messages count state.
 */
package com.work.app.ui.common.uiMenu.model

import com.work.app.model.FavouriteMatches
import com.work.app.model.MessagesCountState
import com.work.app.model.User

data class UserBundle(
  val user: User?,
  val isBalanceHidden: Boolean,
  val favouriteMatches: FavouriteMatches,
  val messagesCountState: MessagesCountState,
  val isBalanceRefreshing: Boolean
)
