/*
 * Optional navigation commands per betting, deposit and withdrawal problem.
 */
package com.work.app.model

data class UserProblemsBundle(
    val bettingProblem: NavCmdWithEvents?,
    val depositProblem: NavCmdWithEvents? = null,
    val withdrawalProblem: NavCmdWithEvents?,
)
