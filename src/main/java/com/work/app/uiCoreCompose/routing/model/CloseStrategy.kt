package com.work.app.uiCoreCompose.routing.model

// Описывает, какую именно компоновку диалоговых окон нужно закрыть
sealed class CloseStrategy {
    data object ForAll : CloseStrategy()   // всех диалогов
    /**
     * Carries the id to match. Unlike ShowStrategy.ById, it has no default id.
     */
    data class ById(val id: String) : CloseStrategy()     // по id
}
