/*
 * Interface that a game list row uses to report a favorite tap and get the result back.
 */
package com.work.app.ui.allGamesFlow.event

import com.work.app.model.AllGameModel
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface AllGameItemListener: FlexibleCallback {

	fun onFavoriteClick(model: AllGameModel): FavoriteEventResult
}
