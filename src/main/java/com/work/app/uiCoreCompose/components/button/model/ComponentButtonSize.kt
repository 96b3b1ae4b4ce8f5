package com.work.app.uiCoreCompose.components.button.model

/** How wide a component's button is: as wide as its content, half the width, or the full width. */
enum class ComponentButtonSize {
    Auto,
    Half,
    Stretch
}
