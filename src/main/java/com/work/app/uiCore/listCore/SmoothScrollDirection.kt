package com.work.app.uiCore.listCore

/** Where a smooth scroll brings its target: to the list's start, its centre, or the nearest edge. */
enum class SmoothScrollDirection { TOP, CENTER, DEFAULT }
