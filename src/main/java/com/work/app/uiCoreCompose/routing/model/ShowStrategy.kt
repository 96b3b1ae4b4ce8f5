package com.work.app.uiCoreCompose.routing.model

// Описывает, куда именно нужно показать диалоги
sealed class ShowStrategy {

    // Показать диалог в последнюю добавленную компоновку
    data object ForLast : ShowStrategy()

    // Показать диалог в компоновку с точным совпадением id
    data class ById(val id: String = "main") : ShowStrategy()
}
