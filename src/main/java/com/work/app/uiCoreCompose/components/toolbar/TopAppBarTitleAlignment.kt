package com.work.app.uiCoreCompose.components.toolbar

/**
 * Where CustomTopAppBar puts its content vertically: Start pins it to the top, Center places it by
 * the bar's vertical arrangement.
 */
enum class TopAppBarTitleAlignment { Start, Center }
