package com.work.app.uiCoreCompose.routing.popupWindow

import com.work.app.uiCoreCompose.routing.model.ShowStrategy
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Мост для показа popup-окон.
 *
 * Архитектура:
 *
 * 1. ComposePopupWindowRouting — корневая composable-функция, рисует LazyColumn с окнами.
 * 2. PopupWindowsList    — LazyListScope, превращает список PopupWindowRoute в элементы списка.
 * 3. PopupWindowsHost    — "канал" для добавления/удаления окон popup.
 * 4. ComposePopupRoutingBridge — глобальный мост, который умеет маршрутизировать
 *    показ popup по стратегии (по id / в последнюю compose-область).
 */
object ComposePopupRoutingBridge : CoroutineScope {

    // Список активных host'ов
    val hosts = mutableListOf<PopupWindowsHost>()

    /**
     * The scope stays alive as long as this Job is not cancelled.
     */
    override val coroutineContext = Dispatchers.Default + Job()

    // A host is kept at most once, so a popup is never shown twice on one host by a single call.
    fun registerHost(host: PopupWindowsHost) {
        if (hosts.contains(host)) return
        hosts.add(host)
    }

    fun unregisterHost(host: PopupWindowsHost) {
        hosts.remove(host)
    }

    /**
     * Показать popup согласно стратегии маршрутизации.
     */
    fun show(popup: PopupWindowRoute, strategy: ShowStrategy) {
        when (strategy) {
            is ShowStrategy.ById -> {
                // Every host with a matching id gets the popup. If no host matches, nothing is
                // shown.
                hosts
                    .filter { it.id == strategy.id }
                    .forEach { it.show(popup) }
            }

            is ShowStrategy.ForLast -> {
                // Uses the most recently added host. If the list is empty, the popup is dropped.
                hosts.lastOrNull()?.show(popup)
            }
        }
    }

    /**
     * Показать popup в последней активной compose-области.
     */
    fun showForLast(route: PopupWindowRoute) {
        show(route, ShowStrategy.ForLast)
    }
}
