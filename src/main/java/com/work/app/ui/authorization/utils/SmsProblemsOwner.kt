package com.work.app.ui.authorization.utils

/** Класс-владелец диалога показа проблем при получении смс. */
interface SmsProblemsOwner {
    /** Показать диалог с проблемами при получении смс. */
    fun showSmsProblems()

    /** Спрятать диалог с проблемами при получении смс. */
    fun hideSmsProblems()

    /** Признак видимости диалога с проблемами при получении смс. */
    val isSmsProblemsVisible: Boolean
}
