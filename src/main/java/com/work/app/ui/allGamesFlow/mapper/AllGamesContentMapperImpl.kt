/*
 * Turns game models into AllGameItem rows for a language. It sorts them with
 * AllGameItemModelComparator unless the rows already shown can each be matched to a game by id.
 */
package com.work.app.ui.allGamesFlow.mapper

import com.work.app.model.AllGameItemModelComparator
import com.work.app.model.AllGameModel
import com.work.app.model.Language
import com.work.app.ui.allGamesFlow.item.AllGameItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

class AllGamesContentMapperImpl : AllGamesContentMapper {

  @JvmField
  val comparator = AllGameItemModelComparator()

  override fun mapGames(
    language: Language,
    allGames: ArrayList<AllGameModel>
  ): ArrayList<AllGameItem> {
    return mapToItems(language, allGames)
  }

  override fun mapGamesWithItems(
    language: Language,
    allGames: ArrayList<AllGameModel>,
    items: List<FlexibleComposeItem>?
  ): ArrayList<AllGameItem> {
    // A null list or one of a different size cannot be matched one to one, so the games are sorted
    // afresh.
    if (items == null || items.size != allGames.size) {
      return mapToItems(language, allGames)
    }

    // Keeps the current item order; falls back to a sorted list if any item has no matching game
    val mergedModels = items.map { item ->
      val itemModelId = (item as? AllGameItem)?.model?.id
      // map is inline, so this return leaves mapGamesWithItems itself. Items that are not
      // AllGameItem have no id to look up. For example, shown ids 3,1,2 with games 1,2,3 give rows
      // 3,1,2 built from the new models.
      allGames.find { it.id == itemModelId } ?: return mapToItems(language, allGames)
    }

    return mergedModels.mapTo(ArrayList(mergedModels.size)) { model ->
      AllGameItem(model, language)
    }
  }

  fun mapToItems(
    selectedLanguage: Language,
    allGames: ArrayList<AllGameModel>
  ): ArrayList<AllGameItem> {
    // sortedWith returns a new list and leaves allGames as it was.
    val sortedModels = allGames.sortedWith(comparator)
    return sortedModels.mapTo(ArrayList(sortedModels.size)) { model ->
      AllGameItem(model, selectedLanguage)
    }
  }
}
