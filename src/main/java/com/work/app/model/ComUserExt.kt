/*
 * Derives UI flags and navigation targets from a user's verification state. hasAccountProblems is
 * the shared check behind both the bottom-menu dot and the dot on the "settings" menu item.
 * toUserProblemsBundle turns the same state into a command for the pending verification screen,
 * and the withdrawal, deposit and betting helpers each read one property of that bundle.
 */
package com.work.app.model

import com.work.api.model.Verification
import com.work.app.model.navCmd.VerificationEmailNavCmd
import com.work.app.model.navCmd.VerificationPersonalDataNavCmd
import com.work.app.model.navCmd.VerificationPhoneNavCmd

import java.io.Serializable

/**
 * Returns an empty map whether or not the user is null.
 */
fun User?.getSpecialParameters(): Map<String, Serializable> {
  return when (this) {
    null -> mapOf()
    else -> mapOf()
  }
}

fun User?.isBtmMenuItemDotVisible() = this?.hasAccountProblems() ?: false

/**
 * True for every verification state except EVERYTHING_VERIFIED; the when has no else, so any new
 * Verification value must be handled here.
 */
private fun User?.hasAccountProblems(): Boolean {
  return when (this) {
    null -> false
    else -> when (info.verification) {
      Verification.NEED_VERIFY_PHONE_EMAIL_PD -> true
      Verification.NEED_VERIFY_EMAIL_PD -> true
      Verification.NEED_VERIFY_PD -> true
      Verification.EVERYTHING_VERIFIED -> false
    }
  }
}

fun User.toWithdrawalProblem(screen: Screen) =
  toUserProblemsBundle(screen, IdentSourceClick.WITHDRAW).withdrawalProblem

fun User.toDepositProblem(screen: Screen) =
  toUserProblemsBundle(screen, IdentSourceClick.DEPOSIT).depositProblem

fun User.toBettingProblem(screen: Screen) =
  toUserProblemsBundle(screen, IdentSourceClick.BET).bettingProblem

fun User.toUserProblemsBundle(
  relatedScreen: Screen? = null,
  identSourceClick: IdentSourceClick? = null,
) : UserProblemsBundle {
  // Maps the outstanding verification step to the navigation command that opens it, or null once
  // everything is verified; the bundle is built with its first two arguments null.
  val events = when (this.info.verification) {
    Verification.NEED_VERIFY_PHONE_EMAIL_PD -> NavCmdWithEvents(
      null,
      VerificationPhoneNavCmd()
    )
    Verification.NEED_VERIFY_EMAIL_PD -> NavCmdWithEvents(
      null,
      VerificationEmailNavCmd()
    )
    Verification.NEED_VERIFY_PD -> NavCmdWithEvents(
      null,
      VerificationPersonalDataNavCmd()
    )
    Verification.EVERYTHING_VERIFIED -> null
  }
  return UserProblemsBundle(null, null, events)
}

fun User.toTechnicalInformation(): String {
  return "can_watch_video = ${info.canWatchVideo}\nident_level = ${info.identLevel}"
}

fun User?.menuItemDotVisible(menuItem: MenuItem): Boolean {
  return when (this) {
    null -> false
    else -> when (menuItem.key) {
      "settings" -> hasAccountProblems()
      else -> false
    }
  }
}

fun User.isActualizing(): Boolean {
  return false
}

/**
 * Ignores the count and returns a fixed interval.
 */
fun getUserInfoActualizingRefreshIntervalMs(userInfoRefreshActualizingCount: Int): Long {
  return 180000
}
