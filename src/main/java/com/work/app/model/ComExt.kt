/*
 * Picks a numeric chat group from the app language and the user's VIP flag, where a null user,
 * null info or false flag counts as non-VIP; UZ differs from the other listed languages only for
 * non-VIP users.
 */
package com.work.app.model

import com.work.app.storage.LanguageSettings

fun User?.createChatGroup(languageSettings: LanguageSettings): Int {
  return languageSettings.language.run {
    if (this@createChatGroup?.info?.isVip == true) {
      when (this) {
        Language.RU -> 55
        Language.KZ -> 55
        Language.UA -> 55
        Language.KG -> 55
        Language.UZ -> 55
        else -> 56
      }
    } else {
      when (this) {
        Language.RU -> 51
        Language.KZ -> 51
        Language.UA -> 51
        Language.KG -> 51
        Language.UZ -> 59
        else -> 52
      }
    }
  }
}
