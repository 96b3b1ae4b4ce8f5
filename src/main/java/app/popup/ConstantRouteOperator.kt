package app.popup

import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute

import java.util.function.UnaryOperator

// Ignores the current route and always yields the receiver.
fun PopupWindowRoute.toUnary() = UnaryOperator<PopupWindowRoute> { this }
