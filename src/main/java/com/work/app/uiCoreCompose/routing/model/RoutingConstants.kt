package com.work.app.uiCoreCompose.routing.model

/**
 * Общие константы для маршрутизации диалогов и popup.
 */
object RoutingConstants {

    /**
     * Стратегия по умолчанию для показа:
     * использует id = "main", если не задано явно.
     */
    val DEFAULT_BY_ID = ShowStrategy.ById()
}
