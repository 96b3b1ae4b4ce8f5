/*
 * Holds fixed keyword groups, in Russian and English, one per topic such as deposits, bets,
 * promotions or support chat. Many groups are built by concatenating the shared list and match
 * groups with their own words, so those shared words appear in each group that includes them.
 * Every group is a read-only list.
 */
package com.work.app.deepLink

object KeyWordsSet {
    val linkKeywords = listOf("url", "ссылка", "link")
    /**
     * Declared above the groups that concatenate it, since object properties initialize top to
     * bottom.
     */
    val listKeywords = listOf("список")
    val matchKeywords = listOf("матч", "матчи")

    val liveChatKeywords = listOf("лайв чат", "live чат", "чат поддержки", "поддержка", "способ связи")
    val promoCodeKeywords = listOf("промо код", "промокод", "promo")
    /**
     * Concatenation keeps order and repeats: 3 promo-code words, then список, then 4 new words, 8
     * entries.
     */
    val promotionKeywords = promoCodeKeywords + (listKeywords + listOf("акция", "акции", "список акций", "promo"))
    val doNotUseKeywords = listOf("НЕ ИСПОЛЬЗОВАТЬ")
    /**
     * Holds 1 + 2 + 3 = 6 entries.
     */
    val favoriteMatchKeywords = listKeywords + (matchKeywords + listOf("избранное", "избранные", "список избранных матчей"))
    val settingsKeywords = listKeywords + listOf("настройки", "настройка")
    val depositKeywords = listKeywords + listOf("депозит", "депозиты", "пополнение", "пополнения", "способы", "методы", "метод")
    val withdrawalKeywords = listKeywords + listOf("снятие", "снятия", "вывод", "способы", "методы", "метод")
    val webViewKeywords = listOf("web view", "webview", "веб вью", "вебвью")
    val historyKeywords = listKeywords + listOf("history", "my bets", "история", "мои ставки")
    val gamesKeywords = listOf("web games", "games", "web game", "game", "веб игры", "игры", "веб игра", "игра", "ставка", "ставки")
    val updateKeywords = listOf("update", "обновление")
    val matchInfoKeywords = listOf("матч", "роспись", "исходы", "кэфы", "коэффициенты", "результаты")
    val liveMatchKeywords = listKeywords + (matchKeywords + listOf("лайв", "live"))

    val sportLineKeywords = listKeywords + listOf("line", "линия", "спорт", "спорты", "sport")
    val balanceKeywords = listKeywords + listOf("balance", "bonus", "баланс", "профиль",  "транзакции", "история вывода", "история пополнений", "бонус", "бонусы", "список бонусов")
    /**
     * Unlike most groups here, it leaves out the shared list words.
     */
    val authKeywords = listOf("регистрация", "авторизация", "вход", "login", "register", "registration")

}
