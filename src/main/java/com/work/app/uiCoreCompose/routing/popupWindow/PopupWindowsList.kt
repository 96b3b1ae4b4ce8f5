package com.work.app.uiCoreCompose.routing.popupWindow

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.work.app.ui.mainFlow.MainViewModel
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute

/**
 * LazyListScope, который рисует список PopupWindowRoute.
 *
 * Каждый PopupWindowRoute рисуется через route.Render(...)
 */
class PopupWindowsList(
    private val host: PopupWindowsHost,
    private val model : MainViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Создаем копию списка маршрутов.
        val currentRoutes = host.routes
            .let { list ->
                // Оставляем только первое вхождение для каждого id.
                val seen = HashSet<String>()
                // LazyColumn keys must be unique, so a later route whose id was already seen is
                // skipped rather than crashing.
                list.filter { seen.add(it.id) }
            }

        currentRoutes.forEach { route ->
            scope.item(key = route.id) {
                // Dismissal goes to the host this list was built for.
                route.Render(
                    modifier = Modifier.animateItem(),
                    onDismissed = {
                        // Закрываем конкретный PopupWindowRoute в текущем host
                        host.dismiss(route)
                    },
                    navCmdEvents = model
                )
            }
        }
    }
}
