package com.work.app.ui.qlFlow.component

/** Colour of one PIN dot: empty, filled, or flashed on a wrong or accepted PIN. */
internal enum class ColorState { NOTHING, ORANGE, WHITE }
