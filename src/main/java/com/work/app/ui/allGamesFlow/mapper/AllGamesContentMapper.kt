/*
 * Declares how game models become list rows, either sorted afresh or kept in the order of rows
 * already shown.
 */
package com.work.app.ui.allGamesFlow.mapper

import com.work.app.model.AllGameModel
import com.work.app.model.Language
import com.work.app.ui.allGamesFlow.item.AllGameItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

interface AllGamesContentMapper {
  fun mapGames(
    language: Language,
    allGames: ArrayList<AllGameModel>
  ): ArrayList<AllGameItem>

  /**
   * Items may be null, and the implementation then sorts the games instead.
   */
  fun mapGamesWithItems(
    language: Language,
    allGames: ArrayList<AllGameModel>,
    items: List<FlexibleComposeItem>?
  ): ArrayList<AllGameItem>
}
