package com.work.app.uiCoreCompose.fragment

/**
 * The theme a compose fragment shows its screen in: the main theme or the mono-coloured one.
 */
enum class Theme { MAIN, MONO_COLORED }
