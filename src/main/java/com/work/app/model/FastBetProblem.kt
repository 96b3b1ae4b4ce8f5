/*
 * Lists the reasons a fast bet cannot go ahead. Each variant carries a report event, except Not,
 * which carries the User. WithNavCmd adds a navigation command, and WithErrorState adds an error
 * state.
 */
package com.work.app.model

import com.work.app.model.navCmd.NavCmd
import com.work.app.report.event.BaseEvent
import com.work.app.ui.popupWindowFlow.fastBet.FastBetStateType

sealed class FastBetProblem {

    data class Other(val event: BaseEvent) : FastBetProblem()

    data class Not(val user: User) : FastBetProblem()

    data class WithNavCmd(val event: BaseEvent, val navCmd: NavCmd) : FastBetProblem()

    data class WithErrorState(val event: BaseEvent, val fastBetErrorState: FastBetStateType.Error) : FastBetProblem()
}
